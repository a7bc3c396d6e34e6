/*
 * Leaves the payment screen from its back button. It stops the countdown first, so no later tick
 * calls back again, then goes back and unregisters the pay-success receiver.
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.view.fragment.PayFragment;

class PayBackClickListener implements View.OnClickListener {
	final PayView payView;

	PayBackClickListener(PayView payView) {
		this.payView = payView;
	}

	@Override
	public void onClick(View v) {
		if (payView.timerTask != null) {
			payView.timerTask.cancel();
		}
		if (payView.timer != null) {
			payView.timer.cancel();
		}
		PayFragment.getInstance().back();

		// 取消订阅支付成功广播
		payView.activity.unregisterReceiver(payView.receiver);
	}
}
