/*
 * 环信(Easemob)聊天 SDK 的替身: 没有任何仓库提供这个 SDK, 这里是一个普通的进程内替身, 只保留应用调用到的成员.
 */
package com.easemob.chat;

import android.content.Intent;

/**
 * 点击新消息通知时要打开的页面
 */
public interface OnNotificationClickListener {

	Intent onNotificationClick(EMMessage message);
}
