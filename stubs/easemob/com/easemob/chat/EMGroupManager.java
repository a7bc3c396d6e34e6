/*
 * 环信(Easemob)聊天 SDK 的替身: 没有任何仓库提供这个 SDK, 这里是一个普通的进程内替身, 只保留应用调用到的成员.
 */
package com.easemob.chat;

/**
 * 群组管理. 替身里没有群组, 只有单聊
 */
public class EMGroupManager {

	private static EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	/** 加载本地群组: 替身没有群组, 无事可做 */
	public void loadAllGroups() {
	}
}
