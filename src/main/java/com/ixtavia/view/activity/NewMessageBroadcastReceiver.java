/*
 * Receiver for the chat SDK's new-message broadcast, registered in MainLoginCallback. It refreshes
 * MainFragment's message list and MessagePanel's unread count, each only when its instance exists.
 */
package com.ixtavia.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtavia.view.childview.MessagePanel;
import com.ixtavia.view.fragment.MainFragment;

public class NewMessageBroadcastReceiver extends BroadcastReceiver {
	
	final MainActivity activity;
	
   public NewMessageBroadcastReceiver(MainActivity activity) {
	super();
	this.activity = activity;
   }

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(MainFragment.getInstance() != null){
			MainFragment.getInstance().refreshMessages();
		}
		if(MessagePanel.getInstance()!= null){
			MessagePanel.getInstance().refreshUnreadCount();
		}

		// Aborting the ordered broadcast stops lower-priority receivers from also handling the
		// message.
		abortBroadcast();
	}

}
