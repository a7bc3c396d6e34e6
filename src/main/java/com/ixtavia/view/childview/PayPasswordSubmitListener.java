/*
 * Validates the two password fields and, if they pass, sends the password to the server.
 */
package com.ixtavia.view.childview;

import android.view.View;
import android.widget.EditText;

import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;

class PayPasswordSubmitListener implements View.OnClickListener {
	final PayPasswordDialog owner;
	private final EditText passwordEdit;
	private final EditText confirmEdit;

	PayPasswordSubmitListener(PayPasswordDialog owner, EditText passwordEdit,
			EditText confirmEdit) {
		this.owner = owner;
		this.passwordEdit = passwordEdit;
		this.confirmEdit = confirmEdit;
	}

	@Override
	public void onClick(View v) {
		String pw = this.passwordEdit.getText().toString();
		String rpw = this.confirmEdit.getText().toString();
		// Checks run in order: both fields non-empty, both exactly six characters, then equal. For
		// example, 12345 twice fails the length check, while 123456 and 123457 fail the match
		// check. Only the first failing rule is shown.
		if ((pw == null) || (pw.length() <= 0) || (rpw == null)
				|| (rpw.length() <= 0)) {
			AppUtils.showToast("请输入交易密码", false);
		} else if ((pw.length() != 6) || (rpw.length() != 6)) {
			AppUtils.showToast("请输入六位交易密码", false);
		} else if (!pw.equals(rpw)) {
			AppUtils.showToast("您两次输入的密码不一致", false);
		} else {
			// Only the first field is sent, since it equals the second by this point.
			new ApiRequests().setPayPassword(this.owner.activity, pw,
					new PayPasswordResponseHandler(this));
		}
	}
}
