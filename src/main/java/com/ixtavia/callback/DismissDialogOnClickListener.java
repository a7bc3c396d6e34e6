/*
 * Click handler that dismisses its dialog; showConfirmDialog attaches it to the cancel button of
 * its two-button dialog.
 */
package com.ixtavia.callback;

import android.app.Dialog;
import android.view.View;

class DismissDialogOnClickListener implements View.OnClickListener {

	private final Dialog dialog;

	DismissDialogOnClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
