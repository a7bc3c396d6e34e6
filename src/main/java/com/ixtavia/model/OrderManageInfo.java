/*
 * Holds order-management counts for dispatch, payment, refund and a total, with a result code and
 * message.
 */
package com.ixtavia.model;

public class OrderManageInfo {
	private int code;
	private String dispatchCount;
	private String msg;
	private String payCount;
	private String refundCount;
	private String total;
	
	public int getCode() {
		return code;
	}
	public String getDispatchCount() {
		return dispatchCount;
	}
	public String getMsg() {
		return msg;
	}
	
	public String getPayCount() {
		return payCount;
	}
	public String getRefundCount() {
		return refundCount;
	}
	
	/**
	 * The field is total but its accessors are getTotalCount and setTotalCount, so a bean-based
	 * mapper sees a property named totalCount while a field-based one sees total.
	 */
	public String getTotalCount() {
		return total;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	public void setDispatchCount(String dispatchCount) {
		this.dispatchCount = dispatchCount;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPayCount(String payCount) {
		this.payCount = payCount;
	}
	public void setRefundCount(String refundCount) {
		this.refundCount = refundCount;
	}
	
	public void setTotalCount(String total) {
		this.total = total;
	}
}
