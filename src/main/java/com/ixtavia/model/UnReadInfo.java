/*
 * Describes one unread message: its id, content, date, several type fields, a related id, a URL
 * and a status, all as strings.
 */
package com.ixtavia.model;

public class UnReadInfo {
	private String content;
	private String creatDate;
	private String msgId;
	private String msgtype;
	private String relatedid;
	/**
	 * Status starts as "0" rather than null, so an object built without a status reads "0";
	 * setStatus(null) still sets it to null.
	 */
	private String status = "0";
	private String totype;
	private String type;
	private String url;
	
	public String getContent() {
		return content;
	}
	public String getCreatDate() {
		return creatDate;
	}
	public String getMsgId() {
		return msgId;
	}
	/**
	 * msgtype, totype and type are separate fields with separate accessors; setting one leaves the
	 * others unchanged.
	 */
	public String getMsgtype() {
		return msgtype;
	}
	public String getRelatedid() {
		return relatedid;
	}
	public String getStatus() {
		return status;
	}
	public String getTotype() {
		return totype;
	}
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreatDate(String creatDate) {
		this.creatDate = creatDate;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}
	public void setRelatedid(String relatedid) {
		this.relatedid = relatedid;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTotype(String totype) {
		this.totype = totype;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
