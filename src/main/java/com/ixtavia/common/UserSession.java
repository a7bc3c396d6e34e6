/*
 * Enum singleton holding the current LoginInfo. getLoginInfo returns null until setLoginInfo is
 * called, and the tasks dereference it directly.
 */
package com.ixtavia.common;

import com.ixtavia.model.LoginInfo;

public enum UserSession {
	INSTANCE;
	private LoginInfo loginInfo;
	private String token;

	public String getToken() {
		return token;
	}

	public LoginInfo getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(LoginInfo loginInfo) {
		this.loginInfo = loginInfo;
	}
	
}
