/*
 * Withdrawal result code and message; ChargeResultCallback treats code 1 as success.
 */
package com.ixtavia.model;

/**
 * 提现结果
 */
public class ChargeInfo {
	private int code;
	private String msg;
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
}
