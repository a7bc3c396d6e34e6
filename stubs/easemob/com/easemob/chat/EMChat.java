/*
 * 环信(Easemob)聊天 SDK 的替身: 没有任何仓库提供这个 SDK, 这里是一个普通的进程内替身, 只保留应用调用到的成员.
 */
package com.easemob.chat;

import android.content.Context;

/**
 * SDK 入口: 初始化、自动登录的账号、界面是否已就绪
 */
public class EMChat {

	private static EMChat instance = new EMChat();

	Context appContext;
	private String userName;
	private String password;
	private boolean debugMode;
	/** 界面就绪后才发送新消息和已读广播 */
	boolean appInited = false;

	public static EMChat getInstance() {
		return instance;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/** 初始化; 新进程的内存里没有会话; 设置过账号时按已登录处理(自动登录) */
	public void init(Context context) {
		appContext = context.getApplicationContext();
		appInited = false;
		EMChatManager.instance = new EMChatManager();
		EMChatManager.instance.registerMessageNotifier();
		if (userName != null && password != null) {
			EMChatManager.getInstance().currentUser = userName;
			EMChatManager.getInstance().connected = true;
		}
	}

	/**
	 * Only stored here and read by nothing; the Easemob SDK uses this setting to turn on its debug
	 * logging.
	 */
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void setAppInited() {
		appInited = true;
	}
}
