/*
 * Confirm-button handler that reports result 0 to the callback and then dismisses the dialog;
 * unlike OptionalConfirmListener, the callback must not be null.
 */
package com.ixtavia.callback;

import android.app.Dialog;
import android.view.View;

import com.ixtavia.api.ResultCallback;

class ConfirmDialogListener implements View.OnClickListener {

	private final ResultCallback callback;
	private final Dialog dialog;

	ConfirmDialogListener(ResultCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		callback.onResult(0);
		dialog.dismiss();
	}

}
