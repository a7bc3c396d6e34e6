/*
 * Wraps a message-center response, a code, message, int cnt and a list of MessageCenterItemInfo;
 * nothing ties cnt to the list's size, so the two are not guaranteed to match.
 */
package com.ixtavia.model;

import java.util.List;

public class MessageCenterInfo {
	private int cnt;
	private int code;
	private List<MessageCenterItemInfo> info;
	private String msg;
	
	public int getCnt() {
		return cnt;
	}
	public int getCode() {
		return code;
	}
	public List<MessageCenterItemInfo> getInfo() {
		return info;
	}
	public String getMsg() {
		return msg;
	}
	public void setCnt(int cnt) {
		this.cnt = cnt;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setInfo(List<MessageCenterItemInfo> info) {
		this.info = info;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
