/*
 * Handles the chat SDK's ack broadcast for MainActivity. It stops the ordered broadcast, then
 * finds the sender's conversation and the message by id. It marks that message acked unless a
 * one-to-one ChatActivity with that sender is open.
 */
package com.ixtavia.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.ixtavia.view.chart.ChatActivity;

class AckMessageReceiver extends BroadcastReceiver {

	final MainActivity activity;

	AckMessageReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 终止有序广播，不再向下传递
		abortBroadcast();

		// Both extras come from the broadcast. A missing conversation or message id leaves
		// everything unchanged.
		String messageId = intent.getStringExtra("msgid");
		String messageFrom = intent.getStringExtra("from");

		EMConversation conversation = EMChatManager.getInstance()
				.getConversation(messageFrom);

		if (conversation != null) {
			// 把message设为已读
			EMMessage msg = conversation.getMessage(messageId);

			if (msg != null) {

				// Skipping needs all three conditions: a live ChatActivity, a single rather than
				// group chat, and a sender who matches that chat's partner. A group message always
				// takes the else branch.
				if (ChatActivity.activityInstance != null
						&& msg.getChatType() == ChatType.Chat
						&& messageFrom.equals(ChatActivity.activityInstance.getToChatUsername())) {

					// 正在与该用户单聊时不处理

				} else {
					msg.isAcked = true;
				}
			}
		}
	}
}
