/*
 * Supplies fixed notification texts to the chat SDK. Every method ignores the message and the
 * unread counts and returns the same constant each time.
 */
package com.ixtavia.app;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;

class NotificationTextProvider implements OnMessageNotifyListener {

	final MyApplication app;

	NotificationTextProvider(MyApplication application) {
		app = application;
	}

	@Override
	public String onLatestMessageNotify(EMMessage msg, int preUnreadCount, int aftUnreadCount) {
		return "您有新消息";
	}

	@Override
	public String onNewMessageNotify(EMMessage msg) {
		return "您有一条新消息";
	}

	@Override
	public String onSetNotificationTitle(EMMessage msg) {

		return "廊坊通";
	}

	@Override
	public int onSetSmallIcon(EMMessage msg) {

		return 0;
	}

}
