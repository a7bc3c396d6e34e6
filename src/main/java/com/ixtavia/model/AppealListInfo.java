/*
 * Wraps an appeal-list response: a result code and message, the int cnt, and the AppealInfo
 * entries themselves.
 */
package com.ixtavia.model;

import java.util.List;

public class AppealListInfo {
	private List<AppealInfo> appealList;
	private int cnt;
	private int code;
	private String msg;

	public List<AppealInfo> getAppealList() {
		// Returns the stored list itself, so changes a caller makes to it show up here; it is null
		// until set.
		return appealList;
	}

	public int getCnt() {
		return cnt;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public void setAppealList(List<AppealInfo> appealList) {
		this.appealList = appealList;
	}

	public void setCnt(int cnt) {
		this.cnt = cnt;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
