/*
 * Handles the More screen's back button by calling back() on the MoreFragment instance from
 * getInstance().
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.view.fragment.MoreFragment;

class MoreBackClickListener implements View.OnClickListener {
	final MoreView owner;

	MoreBackClickListener(MoreView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MoreFragment.getInstance().back();
	}
}
