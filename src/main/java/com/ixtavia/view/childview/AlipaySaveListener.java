/*
 * Handles the save button of the withdrawal-account form. It reads the account and name fields
 * from the shared GetCashView and checks the account. It then stores the account as a type "0"
 * record, leaves the page and sends "refresh" to the view's callback.
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.GetCashInfo;
import com.ixtavia.view.fragment.MainFragment;

class AlipaySaveListener implements View.OnClickListener
{
	final GetCashView withdrawView;

	AlipaySaveListener(GetCashView getCashView)
	{
		super();
		this.withdrawView = getCashView;
	}

	public void onClick(View view)
	{
		String number;
		String userName;
		number = withdrawView.accountEt.getText().toString().trim();
		userName = withdrawView.userNameEt.getText().toString().trim();
		// An account containing "@" is checked as an email address and any other as a mobile
		// number. Either failure shows the same toast and returns before anything is saved.
		if(number.contains("@"))
		{
			if(!withdrawView.isEmail(number))
			{
				AppUtils.showToast("请输入正确的支付宝账号！", false);
				return;
			}
		}
		else
		{
			if(!withdrawView.isMobileNumber(number))
			{
				AppUtils.showToast("请输入正确的支付宝账号！", false);
				return;
			}
		}
		GetCashInfo cashInfo = new GetCashInfo();
		cashInfo.setCardNum(number);
		cashInfo.setType("0");
		cashInfo.setUserName(userName);
		// The store call comes first, then the toast, the back navigation and, last, the "refresh"
		// result.
		withdrawView.cashInfoStore.saveCashInfo(cashInfo, true);
		AppUtils.showToast("保存成功！", false);
		MainFragment.getInstance().back();
		withdrawView.refreshCallback.onResult("refresh");
	}
}
