/*
 * 环信(Easemob)聊天 SDK 的替身: 没有任何仓库提供这个 SDK, 这里是一个普通的进程内替身, 只保留应用调用到的成员.
 */
package com.easemob;

/**
 * 与聊天服务器的连接状态监听
 */
public interface EMConnectionListener {

	void onConnected();

	/** @param error 断开原因, -1014 表示账号在其他设备登录 */
	void onDisconnected(int error);
}
