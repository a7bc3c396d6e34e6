/*
 * Describes one line item of an order: goods id, name, attributes, logo, count and price, all as
 * strings, held in OrderInfo's goods list.
 */
package com.ixtavia.model;

public class OrderGoodsInfo {
	
	private String goodsAttr;
	private String goodsCount;
	private String goodsId;
	private String goodsLogo;
	private String goodsName;
	/**
	 * Price and count are text; a line total needs both parsed first, so "2" and "9.50" multiplied
	 * as BigDecimal give 19.00.
	 */
	private String goodsPrice;
	public String getGoodsAttr() {
		return goodsAttr;
	}
	public String getGoodsCount() {
		return goodsCount;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public String getGoodsLogo() {
		return goodsLogo;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsPrice() {
		return goodsPrice;
	}
	
	public void setGoodsAttr(String goodsAttr) {
		this.goodsAttr = goodsAttr;
	}
	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setGoodsLogo(String goodsLogo) {
		this.goodsLogo = goodsLogo;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	
	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	  
	
}
