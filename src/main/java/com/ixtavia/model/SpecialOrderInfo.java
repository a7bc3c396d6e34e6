/*
 * Stores the figures for a special order: two prices as floats, the ints kingd and returnType, a
 * returnRes string and a list of picture strings.
 */
package com.ixtavia.model;

import java.util.List;

/**
 * 特殊订单信息
 */
public class SpecialOrderInfo {

	private int kingd;
	/**
	 * Prices are binary floats, so 0.1f is held as the nearest float, about 0.100000001, and sums
	 * of many prices can drift from their decimal value.
	 */
	private float price;
	private float returnPrice;
	private int returnType;
	private String returnRes;
	private List<String> pic;

	public int getKingd() {
		return kingd;
	}

	public List<String> getPic() {
		return pic;
	}

	public float getPrice() {
		return price;
	}

	public float getReturnPrice() {
		return returnPrice;
	}

	public String getReturnRes() {
		return returnRes;
	}

	public int getReturnType() {
		return returnType;
	}

	public void setKingd(int kingd) {
		this.kingd = kingd;
	}

	public void setPic(List<String> pic) {
		this.pic = pic;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setReturnPrice(float returnPrice) {
		this.returnPrice = returnPrice;
	}

	public void setReturnRes(String returnRes) {
		this.returnRes = returnRes;
	}

	public void setReturnType(int returnType) {
		this.returnType = returnType;
	}
}
