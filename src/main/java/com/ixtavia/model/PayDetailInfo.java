/*
 * One payment record: payer nickname, status, date, order id and price as strings.
 */
package com.ixtavia.model;

/**
 * 一条面支付记录
 */
public class PayDetailInfo {
	private String nickname;
	private String status;
	private String date;
	private String orderId;
	private String price;
	public String getNickname() {
		return nickname;
	}
	public String getStatus() {
		return status;
	}
	public String getDate() {
		return date;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getPrice() {
		return price;
	}
}
