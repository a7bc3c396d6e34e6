/*
 * Holds one appeal record: the two party names, date, order id, status, comment, three file
 * strings, a return flag, price and explanation, plus a result code. All values except code are
 * strings, including price and the return flag, so callers parse them themselves. The class has
 * only getters and nothing in it assigns the fields.
 */
package com.ixtavia.model;

/**
 * 申诉详情
 */
public class AppealDetailInfo {
	private int code;
	private String appealName;
	private String beAppealName;
	private String date;
	private String orderId;
	private String status;
	private String comment;
	private String file1;
	private String file2;
	private String file3;
	private String isReturn;
	private String price;
	private String explain;
	public int getCode() {
		return code;
	}
	public String getAppealName() {
		return appealName;
	}
	public String getBeAppealName() {
		return beAppealName;
	}
	public String getDate() {
		return date;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getStatus() {
		return status;
	}
	public String getComment() {
		return comment;
	}
	public String getFile1() {
		return file1;
	}
	public String getFile2() {
		return file2;
	}
	public String getFile3() {
		return file3;
	}
	public String getIsReturn() {
		return isReturn;
	}
	public String getPrice() {
		return price;
	}
	public String getExplain() {
		return explain;
	}
}
