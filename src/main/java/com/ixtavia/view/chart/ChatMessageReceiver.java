/*
 * Ordered-broadcast receiver for ChatActivity: ignores senders other than the current chat
 * partner, marks a message acked on a read receipt, refreshes the list, then stops the broadcast.
 */
package com.ixtavia.view.chart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * 聊天页面在前台时接收对方的新消息和已读回执
 */
class ChatMessageReceiver extends BroadcastReceiver {

	final ChatActivity activity;

	ChatMessageReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 其他人的消息交给主页面处理
		if (!activity.toChatUsername.equals(intent.getStringExtra("from"))) {
			// Returning without aborting lets the broadcast continue to other receivers.
			return;
		}

		if (EMChatManager.getInstance().getAckMessageBroadcastAction().equals(intent.getAction())) {
			// 对方已读
			EMMessage msg = activity.conversation.getMessage(intent.getStringExtra("msgid"));
			if (msg != null) {
				msg.isAcked = true;
			}
		}
		// Runs for both new messages and receipts, so the list shows either change.
		activity.refreshMessages();

		// 终止有序广播，不再向下传递
		abortBroadcast();
	}
}
