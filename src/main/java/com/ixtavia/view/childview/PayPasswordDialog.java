/*
 * Shows a full-screen dialog for setting a six-digit trade password, displayed as soon as the
 * object is constructed. PayPasswordSubmitListener validates and sends the input,
 * PayPasswordResponseHandler dismisses the dialog on success, and PayPasswordCloseListener
 * dismisses it on back. The dialog sits in a static field so these listeners can reach it.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixtavia.R;
import com.ixtavia.api.ResultCallback;

public class PayPasswordDialog {
	private View contentView;
	Activity activity;
	ResultCallback listener;
	/**
	 * Shared by all instances. While one dialog is showing, a new instance inflates nothing, and
	 * its listener is never wired.
	 */
	static Dialog dialog = null;

	public PayPasswordDialog(Activity activity, ResultCallback listener) {
		this.activity = activity;
		this.listener = listener;

		show();
	}

	@SuppressWarnings("deprecation")
	private void show() {
		// Returning early leaves contentView null for this instance and keeps the listeners of the
		// dialog already on screen.
		if ((dialog != null) && (dialog.isShowing()))
			return;
		this.contentView = View.inflate(this.activity, R.layout.set_paypw_layout, null);

		// Created before the views are looked up, but every lookup goes through contentView, so
		// wiring after show() still applies.
		dialog = new Dialog(this.activity, R.style.dialog_full_notitle);
		dialog.getWindow().setWindowAnimations(R.style.PopuAnimationDown);
		dialog.setContentView(this.contentView);
		dialog.show();

		ImageView backView = (ImageView) this.contentView
				.findViewById(R.id.set_paypw_layout_iv_back);
		backView.setOnClickListener(new PayPasswordCloseListener(this));

		EditText passwordEdit = (EditText) this.contentView
				.findViewById(R.id.set_paypw_layout_et_pw);
		EditText confirmEdit = (EditText) this.contentView
				.findViewById(R.id.set_paypw_layout_et_repw);
		Button submitButton = (Button) this.contentView
				.findViewById(R.id.set_paypw_layout_btn);

		submitButton.setOnClickListener(new PayPasswordSubmitListener(this,
				passwordEdit, confirmEdit));
	}

}
