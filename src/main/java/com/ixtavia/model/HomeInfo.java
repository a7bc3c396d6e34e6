/*
 * Holds home-screen summary figures for one account: a result code and message, several counts and
 * a total, all of them strings except the int code.
 */
package com.ixtavia.model;

public class HomeInfo {
	private String acceptCount;
	private String account;
	/**
	 * An int field defaults to 0 when never set, so an absent code reads as 0 rather than as
	 * missing.
	 */
	private int code;
	private String expressCount;
	private String msg;

	private String returnCount;
	/**
	 * Total is text, so summing or comparing it with the counts needs parsing first.
	 */
	private String total;
	private String unUseCount;

	public String getAcceptCount() {
		return acceptCount;
	}

	public String getAccount() {
		return account;
	}

	public int getCode() {
		return code;
	}

	public String getExpressCount() {
		return expressCount;
	}

	public String getMsg() {
		return msg;
	}

	public String getReturnCount() {
		return returnCount;
	}

	public String getTotal() {
		return total;
	}

	public String getUnUseCount() {
		return unUseCount;
	}

	public void setAcceptCount(String acceptCount) {
		this.acceptCount = acceptCount;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setExpressCount(String expressCount) {
		this.expressCount = expressCount;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setReturnCount(String returnCount) {
		this.returnCount = returnCount;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setUnUseCount(String unUseCount) {
		this.unUseCount = unUseCount;
	}

}
