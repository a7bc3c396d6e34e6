/*
 * 环信(Easemob)聊天 SDK 的替身: 没有任何仓库提供这个 SDK, 这里是一个普通的进程内替身, 只保留应用调用到的成员.
 */
package com.easemob;

/**
 * 异步操作(登录)的回调
 */
public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
