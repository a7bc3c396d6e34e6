/*
 * Closes the trade-password dialog on back. It hides the keyboard, dismisses the shared static
 * dialog, and reports null to the listener, unlike the 1 sent on success.
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.callback.AppUtils;

class PayPasswordCloseListener implements View.OnClickListener {
	final PayPasswordDialog owner;

	PayPasswordCloseListener(PayPasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppUtils.hideSoftInput(this.owner.activity);
		PayPasswordDialog.dialog.dismiss();
		this.owner.listener.onResult(null);
	}

}
