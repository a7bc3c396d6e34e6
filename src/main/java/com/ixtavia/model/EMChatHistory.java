/*
 * One stored chat message: sender, text and a numeric time used for ordering.
 */
package com.ixtavia.model;

/**
 * 一条聊天记录
 */
public class EMChatHistory {
	/**
	 * Compared with local message times in ChatHistoryCallback to order and filter history.
	 */
	private String from;
	private String msg;
	private long time;
	public String getFrom() {
		return from;
	}
	public String getMsg() {
		return msg;
	}
	public long getTime() {
		return time;
	}
}
