/*
 * Result callback for adapters built by ContactListCallback: on any result it refetches the owning
 * view's contacts and notifies that view's current adapter.
 */
package com.ixtavia.view.childview;

import com.ixtavia.api.ResultCallback;

class ContactConversationCallback implements ResultCallback {
	final ContactListCallback parent;

	ContactConversationCallback(ContactListCallback owner) {
		this.parent = owner;
	}

	@Override
	public void onResult(Object result) {
		parent.owner.loadContacts();
		parent.owner.adapter.notifyDataSetChanged();
	}
}
