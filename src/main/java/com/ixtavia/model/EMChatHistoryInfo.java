/*
 * Holds one page of chat history, the EMChatHistory entries in list plus a cursor string, with no
 * code or message fields unlike the other responses here.
 */
package com.ixtavia.model;

import java.util.List;

public class EMChatHistoryInfo {
	private String cursor;
	private List<EMChatHistory> list;
	public String getCursor() {
		return cursor;
	}
	public List<EMChatHistory> getList() {
		return list;
	}
	public void setCursor(String cursor) {
		this.cursor = cursor;
	}
	public void setList(List<EMChatHistory> list) {
		this.list = list;
	}
}
