/*
 * Carries a comment-list response with its code, message and comments, plus badCount, midCount,
 * goodCount and cnt held as strings rather than numbers.
 */
package com.ixtavia.model;

import java.util.List;

public class CommentListInfo {
	/**
	 * These counts arrive as text and must be parsed before arithmetic; Integer.parseInt on "12"
	 * gives 12, while a null or non-numeric value throws NumberFormatException.
	 */
	private String badCount;
	private String cnt;
	private int code;
	private List<CommentInfo> commentList;
	private String goodCount;
	private String midCount;
	private String msg;
	public String getBadCount() {
		return badCount;
	}
	public String getCnt() {
		return cnt;
	}
	public int getCode() {
		return code;
	}
	public List<CommentInfo> getCommentList() {
		return commentList;
	}
	public String getGoodCount() {
		return goodCount;
	}
	public String getMidCount() {
		return midCount;
	}
	public String getMsg() {
		return msg;
	}
	public void setBadCount(String badCount) {
		this.badCount = badCount;
	}
	public void setCnt(String cnt) {
		this.cnt = cnt;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setCommentList(List<CommentInfo> commentList) {
		this.commentList = commentList;
	}
	public void setGoodCount(String goodCount) {
		this.goodCount = goodCount;
	}
	public void setMidCount(String midCount) {
		this.midCount = midCount;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
