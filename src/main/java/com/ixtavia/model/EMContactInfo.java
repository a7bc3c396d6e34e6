/*
 * One chat contact with id, nickname, photo URL, last message time and text, and an unread count.
 * The id, nickname and photo have only getters, while time, message and unread count have setters,
 * so those three can be overwritten after the object is built.
 */
package com.ixtavia.model;

/**
 * 聊天联系人（message、time、unReadCount取自本地会话）
 */
public class EMContactInfo {
	private String aid;
	private String nickname;
	private String photoUrl;
	private String time;
	private String message;
	private int unReadCount;
	public String getAid() {
		return aid;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPhotoUrl() {
		return photoUrl;
	}
	public String getTime() {
		return time;
	}
	public String getMessage() {
		return message;
	}
	public int getUnReadCount() {
		return unReadCount;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setUnReadCount(int unReadCount) {
		this.unReadCount = unReadCount;
	}
}
