/*
 * Describes one message-center entry with its ids, text, picture reference, state and creation
 * date, all kept as unparsed strings that stay null until set.
 */
package com.ixtavia.model;

public class MessageCenterItemInfo {
	private String aid;
	private String content;
	/**
	 * The field and its getCreatDate and setCreatDate accessors share the creatDate spelling;
	 * renaming only one side splits the property.
	 */
	private String creatDate;
	private String id;
	private String pic;
	private String state;
	public String getAid() {
		return aid;
	}
	public String getContent() {
		return content;
	}
	public String getCreatDate() {
		return creatDate;
	}
	public String getId() {
		return id;
	}
	public String getPic() {
		return pic;
	}
	public String getState() {
		return state;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreatDate(String creatDate) {
		this.creatDate = creatDate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setState(String state) {
		this.state = state;
	}
}
