/*
 * Receives connection events from the chat SDK and hands each one to the activity's UI thread.
 * onConnected posts a ConnectedLogTask, and onDisconnected posts a DisconnectedTask carrying the
 * error code.
 */
package com.ixtavia.view.activity;

import com.easemob.EMConnectionListener;

public class ChatConnectionListener implements EMConnectionListener {

	final MainActivity activity;
	
	public ChatConnectionListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onConnected() {
		activity.runOnUiThread(new ConnectedLogTask(this));
	}

	@Override
	public void onDisconnected(final int error) {
		activity.runOnUiThread(new DisconnectedTask(this,error));
	}
}
