/*
 * Handles the server's chat registration reply for MainActivity. On code 1 it logs into chat only
 * if no chat credentials are stored. It then registers the new-message and ack receivers at
 * priority 3, adds a ChatConnectionListener and calls setAppInited. Any other reply, including
 * null, registers nothing.
 */
package com.ixtavia.view.activity;

import android.content.IntentFilter;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.ixtavia.api.Callback;
import com.ixtavia.callback.PreferenceHelper;
import com.ixtavia.model.Response;
import com.ixtavia.common.UserSession;

class MainLoginCallback implements Callback {
	
	final MainActivity activity;
	
	MainLoginCallback(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object obj) {
		Response response=(Response)obj;
		if(response!=null && response.getCode()==1)
		{
			String currentUsername = PreferenceHelper.getString("emUserName", "");
	        String currentPassword = PreferenceHelper.getString("emPassword", "");
	        
	        // Both keys empty means no chat login has succeeded yet. The user name is the account
	        // id and the password is the fixed prefix joined with it, the same values
	        // ChatLoginCallback stores.
	        if(currentUsername.equals("") && currentPassword.equals("")){
	        	//如果当前用户未登录，进行登录
	            EMChatManager.getInstance().login(
	            		UserSession.INSTANCE.getLoginInfo().getAid(), 
            			"CHAT_PASSWORD_PREFIX" + UserSession.INSTANCE.getLoginInfo().getAid(), 
            			new ChatLoginCallback(this));            
	        }
	        		
			//create a broadcast receiver to receive new message
			activity.newMessageReceiver = new NewMessageBroadcastReceiver(this.activity);
		    IntentFilter newMessageFilter = new IntentFilter(EMChatManager
					.getInstance().getNewMessageBroadcastAction());
			// Priority 3 places these receivers ahead of lower-priority ones for the ordered
			// broadcasts, and both receivers abort the broadcast.
			newMessageFilter.setPriority(3);
			this.activity.registerReceiver(this.activity.newMessageReceiver,
					newMessageFilter);
			
		    IntentFilter ackMessageFilter = new IntentFilter(EMChatManager
					.getInstance().getAckMessageBroadcastAction());
			ackMessageFilter.setPriority(3);
			this.activity.registerReceiver(this.activity.ackMessageReceiver,
					ackMessageFilter);
			
			// A new connection listener is added on each successful reply.
			EMChatManager.getInstance().addConnectionListener(
					new ChatConnectionListener(this.activity));
			
			// This call comes after the receivers and the listener are registered.
			EMChat.getInstance().setAppInited();

		}
	}

}
