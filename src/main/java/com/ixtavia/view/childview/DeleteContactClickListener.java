/*
 * Sends a server request to delete the chat entry for the contact at one fixed row, passing the
 * logged-in user's id and that contact's id.
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.api.ApiRequests;
import com.ixtavia.common.UserSession;

class DeleteContactClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	private final int position;

	DeleteContactClickListener(MessageListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The contact is looked up in sortedContacts at click time, so the stored position must
		// still index that list. The reply goes to DeleteResponseHandler.
		new ApiRequests().deleteChatList(this.adapter.owner.activity,
				UserSession.INSTANCE.getLoginInfo().getAid(),
				this.adapter.owner.sortedContacts
						.get(this.position).getAid(), new DeleteResponseHandler(
						this, this.position));
	}

}
