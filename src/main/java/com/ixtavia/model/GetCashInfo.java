/*
 * Mutable holder for one withdrawal account: a type, the account number and the account holder
 * name. GetCashView lists entries by number and holder name.
 */
package com.ixtavia.model;

/**
 * 提现账号（本地数据库）
 */
public class GetCashInfo {
	private String type;
	private String cardNum;
	private String userName;
	public String getType() {
		return type;
	}
	public String getCardNum() {
		return cardNum;
	}
	public String getUserName() {
		return userName;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
