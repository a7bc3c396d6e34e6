/*
 * Confirm handler for showConfirmDialogWithTitle: calls onResult(0) only when a callback was
 * given, so a null callback is allowed, and dismisses the dialog in every case.
 */
package com.ixtavia.callback;

import android.app.Dialog;
import android.view.View;

import com.ixtavia.api.ResultCallback;

class OptionalConfirmListener implements View.OnClickListener {

	private final ResultCallback callback;

	private final Dialog exitDialog;

	OptionalConfirmListener(ResultCallback callback, Dialog exitDialog) {
		this.callback = callback;
		this.exitDialog = exitDialog;
	}

	@Override
	public void onClick(View v) {
		if (callback != null) {
			callback.onResult(0);
		}
		exitDialog.dismiss();
	}

}
