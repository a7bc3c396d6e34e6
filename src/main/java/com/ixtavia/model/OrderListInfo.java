/*
 * Carries an order-list response; OrderListCallback shows its OrderListView only when code equals
 * 1, so this field decides whether the data reaches the screen at all.
 */
package com.ixtavia.model;

import java.util.List;

public class OrderListInfo {
	/**
	 * Here cnt and total are strings, unlike the int cnt in AppealListInfo.
	 */
	private String cnt;
	private int code;
	private String msg;
	private String total;

	private List<OrderInfo> orderList;
	public String getCnt() {
		return cnt;
	}
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public List<OrderInfo> getOrderList() {
		return orderList;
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
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public void setOrderList(List<OrderInfo> orderList) {
		this.orderList = orderList;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	  
}
