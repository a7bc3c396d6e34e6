/*
 * Handles the server reply to setting the trade password.
 */
package com.ixtavia.view.childview;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.Response;

class PayPasswordResponseHandler implements Callback {
	final PayPasswordSubmitListener owner;

	PayPasswordResponseHandler(PayPasswordSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object obj) {
		Response response = (Response) obj;
		// Only a non-null response with code 1 shows the toast, dismisses the dialog, and reports
		// 1. Any other reply leaves the dialog open for another try, with no message.
		if ((response != null) && (response.getCode() == 1)) {
			AppUtils.showToast("设置交易密码成功", false);
			PayPasswordDialog.dialog.dismiss();
			if (this.owner.owner.listener != null)
				this.owner.owner.listener.onResult(1);
		}
	}
}
