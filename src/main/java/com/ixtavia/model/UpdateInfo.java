/*
 * Version-check result: a code, a message shown as dialog text and the download url.
 */
package com.ixtavia.model;

/**
 * 版本检查结果，url不为空表示有新版本
 */
public class UpdateInfo {
	private int code;
	private String msg;
	private String url;
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public String getUrl() {
		return url;
	}
}
