/*
 * Dismisses the shared static QR dialog on a back click. The owner reference is never read.
 */
package com.ixtavia.view.childview;

import android.view.View;

class QrDialogCloseListener implements View.OnClickListener {
	final QrCodeDialog owner;

	QrDialogCloseListener(QrCodeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		QrCodeDialog.dialog.dismiss();
	}

}
