/*
 * Completion callback for the chat login started in MainLoginCallback. Errors are only logged. On
 * success it stores the chat credentials and loads groups and conversations on a new thread.
 */
package com.ixtavia.view.activity;

import android.util.Log;

import com.easemob.EMCallBack;
import com.ixtavia.callback.PreferenceHelper;
import com.ixtavia.common.UserSession;

class ChatLoginCallback implements EMCallBack {

	final MainLoginCallback callback;

	ChatLoginCallback(MainLoginCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onError(final int errorCode, final String message) {
		Log.e("ChatError", message);
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onSuccess() {	    	
		// 加载所有本地群组和会话

		Log.e("Chat", "登陆成功");
		
		// MainLoginCallback checks these two keys to skip logging in again, and LoadChatDataTask
		// needs both to be non-empty before it loads chat data.
		PreferenceHelper.putString("emUserName", UserSession.INSTANCE.getLoginInfo().getAid());
		PreferenceHelper.putString("emPassword", "CHAT_PASSWORD_PREFIX" + UserSession.INSTANCE.getLoginInfo().getAid());
		
		// Loading runs on its own thread rather than on the callback's thread.
		new Thread(new LoadGroupsTask(this)).start();
	}
}
