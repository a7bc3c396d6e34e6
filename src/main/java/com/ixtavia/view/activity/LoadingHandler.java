/*
 * Handler for LoadingActivity. On any message it opens the login screen while isFirstLogin is true
 * or unset, and the lock screen otherwise.
 */
package com.ixtavia.view.activity;

import android.os.Handler;
import android.os.Message;

import com.ixtavia.callback.PreferenceHelper;

class LoadingHandler extends Handler {
	
	final LoadingActivity activity;

	LoadingHandler(LoadingActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		// The default is true, so with no stored flag the user goes to login. LoginResultCallback
		// sets the flag to false after a successful login.
		if (PreferenceHelper.getBoolean("isFirstLogin",true)) {
			activity.openLogin();
		}else{
			activity.openLock();
		}
	}
}
