/*
 * Reacts to the pay-complete broadcast that PayView registers for. It stops the countdown so no
 * later tick can go back, returns to the list view, unregisters itself and shows a success toast.
 */
package com.ixtavia.view.childview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtavia.callback.AppUtils;
import com.ixtavia.view.fragment.PayFragment;

class PaySuccessReceiver extends BroadcastReceiver {
	final PayView payView;

	PaySuccessReceiver(PayView payView) {
		this.payView = payView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (payView.timerTask != null) {
			payView.timerTask.cancel();
		}
		if (payView.timer != null) {
			payView.timer.cancel();
		}

		PayFragment.getInstance().backToListView();

		// 取消订阅支付成功广播
		payView.activity.unregisterReceiver(payView.receiver);

		AppUtils.showSuccessToast("付款成功", true);
	}
}
