/*
 * Wraps a list of WuliuList entries with a code and message; WuliuCallback turns it into a
 * LogisticsListView.
 */
package com.ixtavia.model;

import java.util.List;

public class WuliuInfo {

	private int code;
	private String msg;
	private List<WuliuList> list;
	public int getCode() {
		return code;
	}
	/**
	 * Returns the stored list itself, null until set.
	 */
	public List<WuliuList> getList() {
		return list;
	}
	public String getMsg() {
		return msg;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	public void setList(List<WuliuList> list) {
		this.list = list;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	  
}
