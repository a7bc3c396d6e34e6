/*
 * Shows a full-screen dialog with a QR image generated from the given content, a fixed title and a
 * blank secondary name. The dialog lives in a static field so QrDialogCloseListener can dismiss
 * it. A call made while one is still showing returns without showing or replacing anything.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.callback.AppUtils;

public class QrCodeDialog {
	private View contentView;
	private Activity activity;
	private String content;
	static Dialog dialog = null;

	public QrCodeDialog(Activity activity, String content) {
		this.activity = activity;
		this.content = content;
		show();
	}

	@SuppressWarnings("deprecation")
	private void show() {
		if ((dialog != null) && (dialog.isShowing()))
			return;
		this.contentView = View.inflate(this.activity, R.layout.person_qr_layout, null);

		dialog = new Dialog(this.activity, R.style.dialog_full_notitle);
		dialog.getWindow().setWindowAnimations(R.style.PopuAnimationDown);
		dialog.setContentView(this.contentView);
		dialog.show();

		ImageView backImageView = (ImageView) this.contentView
				.findViewById(R.id.person_qr_layout_iv_back);
		TextView nameView = (TextView) this.contentView
				.findViewById(R.id.person_qr_layout_tv_name);
		TextView nextNameView = (TextView) this.contentView
				.findViewById(R.id.person_qr_layout_nextname);
		ImageView qrImageView = (ImageView) this.contentView
				.findViewById(R.id.person_qr_layout_iv_qr);

		// The bitmap is generated on the calling thread with width and height both 169, after the
		// dialog is already on screen.
		qrImageView.setImageBitmap(AppUtils.createQrCodeBitmap(this.content,
				169, 169));

		backImageView.setOnClickListener(new QrDialogCloseListener(this));
		nameView.setText("二维码");
		nextNameView.setText("");
	}

}
