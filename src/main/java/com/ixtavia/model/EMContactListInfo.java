/*
 * Carries a contact-list response, a code and message plus the EMContactInfo entries that
 * ContactListCallback hands to ContactListView.
 */
package com.ixtavia.model;

import java.util.List;

public class EMContactListInfo {
	private int code;
	private List<EMContactInfo> list;
	private String msg;

	public int getCode() {
		return code;
	}

	public List<EMContactInfo> getList() {
		return list;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setList(List<EMContactInfo> list) {
		this.list = list;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
