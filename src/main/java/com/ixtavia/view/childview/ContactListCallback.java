/*
 * Turns a fetched contact list into the shown list. A null result, a code other than 1 or an empty
 * list shows the empty view. Otherwise each contact gets data from its chat conversation and the
 * contacts are sorted newest first. A new MessageListAdapter with a ContactConversationCallback
 * then replaces the list's adapter.
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.ixtavia.api.Callback;
import com.ixtavia.model.EMContactListInfo;

class ContactListCallback implements Callback {
	final ContactListView owner;

	ContactListCallback(ContactListView owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		EMContactListInfo model = (EMContactListInfo) result;
		if (model == null) {
			owner.emptyView.setVisibility(View.VISIBLE);
			owner.listView.setVisibility(View.GONE);
			return;
		}

		if (model.getCode() != 1) {
			owner.emptyView.setVisibility(View.VISIBLE);
			owner.listView.setVisibility(View.GONE);
			return;
		}

		owner.contacts = model.getList();
		if (owner.contacts.size() > 0) {
			for (int i = 0; i < owner.contacts.size(); i++) {
				// Contacts whose conversation has no last message keep the message, time and
				// unread count they arrived with.
				EMConversation con = EMChatManager.getInstance()
						.getConversation(owner.contacts.get(i).getAid());
				EMMessage lastMsg = con.getLastMessage();
				if (lastMsg != null) {
					owner.contacts.get(i).setMessage(
							lastMsg.getBody().toString());
					// The message time is stored as its decimal string, which isEarlier later
					// formats and compares.
					owner.contacts.get(i)
							.setTime("" + lastMsg.getMsgTime());
					owner.contacts.get(i).setUnReadCount(
							con.getUnreadMsgCount());
				}
			}

			owner.sortContacts();

			owner.adapter = new MessageListAdapter(owner,
					new ContactConversationCallback(this)); // 刷新回调函数
			owner.listView.setAdapter(owner.adapter);
			owner.emptyView.setVisibility(View.GONE);
			owner.listView.setVisibility(View.VISIBLE);
		} else {
			owner.emptyView.setVisibility(View.VISIBLE);
			owner.listView.setVisibility(View.GONE);
		}
	}
}
