/*
 * Leaves the pattern-update screen on a back click by calling back() on the MoreFragment instance.
 * The owner reference is kept but never read.
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.view.fragment.MoreFragment;

class LockBackListener implements View.OnClickListener {
	final LockPasswordUpdater owner;

	LockBackListener(LockPasswordUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MoreFragment.getInstance().back();
	}
}
