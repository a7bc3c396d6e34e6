/*
 * Result code and the unread count, both ints, getters only.
 */
package com.ixtavia.model;

/**
 * 未读系统消息数
 */
public class MessageUnreadCountInfo {
	private int code;
	private int cnt;
	public int getCode() {
		return code;
	}
	public int getCnt() {
		return cnt;
	}
}
