/*
 * Callback for the adapter built by refresh: on any result it refetches contacts through
 * loadContacts and notifies the adapter held at that moment.
 */
package com.ixtavia.view.childview;

import com.ixtavia.api.ResultCallback;

class ContactRefreshCallback implements ResultCallback {
	final ContactListView owner;

	ContactRefreshCallback(ContactListView owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		owner.loadContacts();
		owner.adapter.notifyDataSetChanged();
	}
}
