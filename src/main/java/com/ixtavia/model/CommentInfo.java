/*
 * One review entry with ids, price, reviewer name, date, text and star rating. Only status is an
 * int; price and star are strings left for callers to parse. The class offers getters only.
 */
package com.ixtavia.model;

/**
 * 一条评价
 */
public class CommentInfo {
	private String aid;
	private String orderId;
	private String price;
	private int status;
	private String userName;
	private String date;
	private String content;
	private String star;
	public String getAid() {
		return aid;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getPrice() {
		return price;
	}
	public int getStatus() {
		return status;
	}
	public String getUserName() {
		return userName;
	}
	public String getDate() {
		return date;
	}
	public String getContent() {
		return content;
	}
	public String getStar() {
		return star;
	}
}
