/*
 * Carries a payment-list response: code and message, cnt and total as strings, and the
 * PayDetailInfo entries, with no check that the total matches the entries.
 */
package com.ixtavia.model;

import java.util.List;

public class PayListInfo {

	private String cnt;
	private String total;
	private int code;
	private String msg;
	private List<PayDetailInfo> list;
	public String getCnt() {
		return cnt;
	}
	public int getCode() {
		return code;
	}
	/**
	 * Returns the stored list itself, null if never set.
	 */
	public List<PayDetailInfo> getList() {
		return list;
	}
	public String getMsg() {
		return msg;
	}
	public String getTotal() {
		return total;
	}
	
	public void setCnt(String cnt) {
		this.cnt = cnt;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setList(List<PayDetailInfo> list) {
		this.list = list;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	

}
