/*
 * Handles the "later" button by dismissing the update dialog and nothing else.
 */
package com.ixtavia.update;

import android.view.View;

import com.ixtavia.view.dialog.UpdateDialog;

class UpdateLaterListener implements View.OnClickListener {

	private final UpdateDialog dialog;

	UpdateLaterListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
