/*
 * Handles a click on the contact list's back button by calling back() on the MainFragment instance
 * from getInstance().
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.view.fragment.MainFragment;

class ContactBackClickListener implements View.OnClickListener {
	final ContactListView owner;

	ContactBackClickListener(ContactListView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MainFragment.getInstance().back();
	}
}
