/*
 * Holds a full order: buyer name, phone and address, status, comment, date, shop, logistics text,
 * express price, total and goods, plus a nested SpecialOrderInfo. Amounts are strings, so callers
 * parse them. Getters only; nothing in the class assigns the fields, so any of them may be null.
 */
package com.ixtavia.model;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailInfo {
	private int code;
	private String msg;
	private String userName;
	private String userPhone;
	private String userAddress;
	private String status;
	private String comment;
	private String date;
	private String shopName;
	/**
	 * Nested object of its own type; null when not supplied.
	 */
	private SpecialOrderInfo info;
	private String wl_content;
	private String expressPrice;
	/**
	 * Goods of the order; can be null rather than an empty list, so check before iterating.
	 */
	private List<OrderGoodsInfo> goodsList;
	private String aid;
	private String nickName;
	private String logo;
	private String total;
	private String ps;
	private String turn_url;
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public String getUserAddress() {
		return userAddress;
	}
	public String getStatus() {
		return status;
	}
	public String getComment() {
		return comment;
	}
	public String getDate() {
		return date;
	}
	public String getShopName() {
		return shopName;
	}
	public SpecialOrderInfo getInfo() {
		return info;
	}
	public String getWl_content() {
		return wl_content;
	}
	public String getExpressPrice() {
		return expressPrice;
	}
	public List<OrderGoodsInfo> getGoodsList() {
		return goodsList;
	}
	public String getAid() {
		return aid;
	}
	public String getNickName() {
		return nickName;
	}
	public String getLogo() {
		return logo;
	}
	public String getTotal() {
		return total;
	}
	public String getPs() {
		return ps;
	}
	public String getTurn_url() {
		return turn_url;
	}
}
