/*
 * Holds the result of a login and keeps aid in step with the APP_FLAG preferences through
 * PreferenceHelper, so that value outlives this object.
 */
package com.ixtavia.model;

import com.ixtavia.callback.PreferenceHelper;

public class LoginInfo {
	private String account;
	private String aid;
	private int code;
	private String msg;
	private String photo;
	private String shopName;
	private String sid;
	private int type;
	public String getAccount() {
        return account;
    }
	public String getAid() {
		// When the field is null the stored value is read and cached; if none was ever stored, ""
		// is cached, so a later save by another instance is not seen here.
		if(aid == null){
			aid = PreferenceHelper.getString("aid", "");
		}
		return aid;
	}
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public String getPhoto() {
		return photo;
	}

	public String getShopName() {
		return shopName;
	}

	public String getSid() {
		return sid;
	}
	public int getType() {
		return type;
	}

	public void setAccount(String account) {
		this.account = account;
	}
	public void setAid(String aid) {
		this.aid = aid;
		// Every set also persists the value; passing null removes the stored key, so a fresh
		// object then reads "".
		PreferenceHelper.putString("aid", aid);
	}

	public void setCode(int code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	
	public void setType(int type) {
		this.type = type;
	}

}
