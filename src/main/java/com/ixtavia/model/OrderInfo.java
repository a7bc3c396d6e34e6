/*
 * Groups one order's id and ordertotal with its goods, the OrderGoodsInfo items that make up the
 * order.
 */
package com.ixtavia.model;

import java.util.List;

public class OrderInfo {

	private String ordertotal;
	private String orderId;
	
	private List<OrderGoodsInfo> goodsList;

	/**
	 * Returns the stored list itself, not a copy, and null until set.
	 */
	public List<OrderGoodsInfo> getGoodsList() {
		return goodsList;
	}
	public String getOrdertotal() {
		return ordertotal;
	}
	
	public String getOrderId() {
		return orderId;
	}
	
	public void setGoodsList(List<OrderGoodsInfo> goodsList) {
		this.goodsList = goodsList;
	}
	public void setOrdertotal(String ordertotal) {
		this.ordertotal = ordertotal;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
