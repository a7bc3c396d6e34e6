/*
 * Click handler that only dismisses the dialog it was built with; showExitDialog attaches it to
 * the cancel button.
 */
package com.ixtavia.callback;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
