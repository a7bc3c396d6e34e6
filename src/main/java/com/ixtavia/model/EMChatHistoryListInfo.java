/*
 * Wraps a code, a message and an info object holding the page cursor and the history list.
 */
package com.ixtavia.model;

/**
 * 聊天记录（info里是cursor和消息列表）
 */
public class EMChatHistoryListInfo {
	private int code;
	private String msg;
	private EMChatHistoryInfo info;
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public EMChatHistoryInfo getInfo() {
		return info;
	}
}
