/*
 * Holds one appeal entry as plain mutable strings, the items of AppealListInfo's list; dates and
 * status stay text, so no parsing or validation happens here and unset fields remain null.
 */
package com.ixtavia.model;

public class AppealInfo {
	private String appealDate;
	private String id;
	private String logo;
	private String reason;
	private String responseDate;
	/**
	 * Status is raw text, so checks against it need string equality rather than a numeric
	 * comparison.
	 */
	private String status;
	public String getAppealDate() {
		return appealDate;
	}
	public String getId() {
		return id;
	}
	public String getLogo() {
		return logo;
	}
	public String getReason() {
		return reason;
	}
	public String getResponseDate() {
		return responseDate;
	}
	public String getStatus() {
		return status;
	}
	public void setAppealDate(String appealDate) {
		this.appealDate = appealDate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setResponseDate(String responseDate) {
		this.responseDate = responseDate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
