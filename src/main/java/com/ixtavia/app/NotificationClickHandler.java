/*
 * Chooses the screen a tapped chat notification opens: the loading screen when no MainActivity
 * instance exists, otherwise ChatActivity for the message sender.
 */
package com.ixtavia.app;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;
import com.ixtavia.view.activity.LoadingActivity;
import com.ixtavia.view.activity.MainActivity;
import com.ixtavia.view.chart.ChatActivity;

class NotificationClickHandler implements OnNotificationClickListener {

	final MyApplication app;

	NotificationClickHandler(MyApplication application) {
		app = application;
	}

	@Override
	public Intent onNotificationClick(EMMessage msg) {

		Intent intent;
		if (MainActivity.getInstance() == null) {
			intent = new Intent(MyApplication.instance, LoadingActivity.class);
		} else {
			intent = new Intent(MyApplication.instance, ChatActivity.class);
			// The sender of the tapped message is passed under the "userId" extra.
			intent.putExtra("userId", msg.getFrom());
		}
		return intent;
	}

}
