/*
 * Confirm button of the trade-password dialog for a withdrawal. An empty password only shows a
 * toast. Otherwise the password is sent together with the amount, name, account type and account
 * number held by the owning GetCashDetailView, and ChargeResultCallback receives the reply along
 * with the dialog.
 */
package com.ixtavia.view.childview;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.common.UserSession;

class PasswordConfirmListener implements View.OnClickListener
{
	final GetCashDetailView outer;
	private final EditText passwordEt;
	private final Dialog dialog;

	PasswordConfirmListener(GetCashDetailView outer, EditText passwordEt, Dialog dialog)
	{
		super();
		this.outer = outer;
		this.passwordEt = passwordEt;
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		String password = passwordEt.getText().toString();
		if(password.length() <= 0)
		{
			AppUtils.showToast("请输入交易密码", false);
			return;
		}
		// 提现：aid、金额、姓名、账号类型、账号、交易密码
		new ApiRequests().charge(outer.activity, UserSession.INSTANCE.getLoginInfo().getAid(), outer.money, outer.cashInfo.getUserName(),
				outer.cashInfo.getType(), outer.cashInfo.getCardNum(), password, new ChargeResultCallback(outer, dialog));
	}
}
