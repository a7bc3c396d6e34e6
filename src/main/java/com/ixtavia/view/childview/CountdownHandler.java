/*
 * Handles each countdown tick. While countdown is 0 or more, it shows the seconds left and sets
 * progress to 60 minus countdown: 45 shows "45秒" with progress 15. Below 0 it stops the timer,
 * goes back and unregisters the pay receiver.
 */
package com.ixtavia.view.childview;

import android.os.Handler;
import android.os.Message;

import com.ixtavia.view.fragment.PayFragment;

class CountdownHandler extends Handler {
	final PayView payView;

	CountdownHandler(PayView payView) {
		this.payView = payView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (payView.countdown >= 0) {
			payView.timeView.setText(payView.countdown + "秒");
			payView.progressBar.setProgress(60 - payView.countdown);
			payView.countdown--;
		} else {
			payView.timerTask.cancel();
			payView.timer.cancel();
			PayFragment.getInstance().back();
			payView.activity.unregisterReceiver(payView.receiver);
		}
	}
}
