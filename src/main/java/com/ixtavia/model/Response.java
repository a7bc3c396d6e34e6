/*
 * Generic result of a code and a message; FriendRequestCallback reads code 1 as success.
 */
package com.ixtavia.model;

/**
 * 服务器通用返回：code（1成功）+ msg
 */
public class Response {
	private int code;
	private String msg;
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
