/*
 * Runs on the Timer thread and only posts a message to PayView's handler, which updates the views
 * on its own thread.
 */
package com.ixtavia.view.childview;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final PayView payView;

	CountdownTask(PayView payView) {
		this.payView = payView;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		payView.handler.sendMessage(message);
	}
}
