package com.ixtavia.update;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtavia.view.activity.DownActivity;
import com.ixtavia.view.dialog.UpdateDialog;

/**
 * Handles the update dialog's confirm button: dismisses the dialog, then opens DownActivity with
 * the download url in the "down_url" extra.
 */
class UpdateConfirmListener implements View.OnClickListener {

	private final Activity activity;
	private final UpdateDialog dialog;
	private final String url;

	UpdateConfirmListener(Activity activity, UpdateDialog dialog, String url) {
		this.activity = activity;
		this.dialog = dialog;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// Dismissing first keeps the dialog from staying attached to the activity that launches
		// the next screen.
		dialog.dismiss();
		Intent in = new Intent(activity, DownActivity.class);
		in.putExtra("down_url", url);
		activity.startActivity(in);
	}
}
