/*
 * Handles the balance reply for GetCashDetailView and records its code on the view. Code 1 opens
 * the password dialog, and code 210 opens PayPasswordDialog with a PasswordCallback. Any other
 * code shows the server message.
 */
package com.ixtavia.view.childview;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.BalanceInfo;

class BalanceCheckCallback implements Callback
{
	final GetCashDetailView outer;

	BalanceCheckCallback(GetCashDetailView outer)
	{
		super();
		this.outer = outer;
	}

	public void onResult(Object obj)
	{
		BalanceInfo balanceInfo = (BalanceInfo)obj;
		// A null reply leaves balanceCode unchanged and shows nothing.
		if(balanceInfo != null)
		{
			outer.balanceCode = balanceInfo.getCode();
			if(balanceInfo.getCode() == 1)
			{
				outer.showPasswordDialog();
			}
			else if(balanceInfo.getCode() == 210)
			{
				new PayPasswordDialog(outer.activity, new PasswordCallback(this));
			}
			else
			{
				AppUtils.showToast(balanceInfo.getMsg(), false);
			}
		}
	}
}
