package com.ixtavia.view.childview;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ixtavia.api.Callback;
import com.ixtavia.api.TaskRunner2;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.common.UserSession;
import com.ixtavia.model.ChargeInfo;
import com.ixtavia.view.fragment.MainFragment;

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
		// 提现：aid、金额、账号类型、姓名、账号、交易密码
		new TaskRunner2().charge(outer.activity, UserSession.INSTANCE.getLoginInfo().getAid(), outer.money, outer.cashInfo.getType(),
				outer.cashInfo.getUserName(), outer.cashInfo.getCardNum(), password, new Callback()
		{
			public void onResult(Object obj)
			{
				ChargeInfo chargeInfo = (ChargeInfo)obj;
				if(chargeInfo != null && chargeInfo.getCode() == 1)
				{
					dialog.dismiss();
					AppUtils.showToast("提现成功", false);
					outer.callback.onResult("refresh");
					MainFragment.getInstance().back();
				}
				else if(chargeInfo != null)
				{
					AppUtils.showToast(chargeInfo.getMsg(), false);
				}
			}
		});
	}
}
