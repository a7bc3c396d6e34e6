/*
 * Result code and message for the balance check; only getters, nothing here assigns them.
 */
package com.ixtavia.model;

/**
 * 提现前余额检查，code为210表示未设置支付密码
 */
public class BalanceInfo {
	private int code;
	private String msg;
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
}
