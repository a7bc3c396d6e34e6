/*
 * Opens ChatActivity for a tapped contact, passing the contact's id, nickname and photo URL as
 * extras.
 */
package com.ixtavia.view.childview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixtavia.view.chart.ChatActivity;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactListView owner;

	ContactItemClickListener(ContactListView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.activity, ChatActivity.class);
		// The position is looked up in sortedContacts, the newest-first order built by
		// sortContacts, not in contacts.
		intent.putExtra("userId", owner.sortedContacts.get(position).getAid());
		intent.putExtra("nickName", owner.sortedContacts.get(position)
				.getNickname());
		intent.putExtra("photo", owner.sortedContacts.get(position)
				.getPhotoUrl());
		// Started for a result, so the hosting activity gets request code 110 back when the chat
		// finishes.
		owner.activity.startActivityForResult(intent, 110); // 聊天activity跳转请求码
		owner.adapter.notifyDataSetChanged();
	}
}
