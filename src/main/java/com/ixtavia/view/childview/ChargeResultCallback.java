/*
 * Handles the withdrawal result on the detail view: on code 1 it closes the dialog, reports
 * success, sends "refresh" to the outer callback and goes back; on another code it shows the
 * server message and leaves the dialog open; on null it does nothing.
 */
package com.ixtavia.view.childview;

import android.app.Dialog;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.ChargeInfo;
import com.ixtavia.view.fragment.MainFragment;

class ChargeResultCallback implements Callback
{
	final GetCashDetailView outer;
	private final Dialog dialog;

	ChargeResultCallback(GetCashDetailView outer, Dialog dialog)
	{
		super();
		this.outer = outer;
		this.dialog = dialog;
	}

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
}
