/*
 * Background task for LoadingActivity. It loads all chat groups and then all conversations, but
 * only when both stored chat credentials are non-empty.
 */
package com.ixtavia.view.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.ixtavia.callback.PreferenceHelper;

class LoadChatDataTask implements Runnable {
	
	final LoadingActivity activity;
	
	LoadChatDataTask(LoadingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
        String currentUser = PreferenceHelper.getString("emUserName", "");
        String currentPassword = PreferenceHelper.getString("emPassword", "");
        
        // ChatLoginCallback and ReloginLoginCallback write both keys on a successful chat login.
        // If either key is empty, nothing is loaded.
        if(!currentUser.equals("") && !currentPassword.equals("")){        	
			//加载所有你的groups.
			EMGroupManager.getInstance().loadAllGroups();
						
			//加载所有的会话
			EMChatManager.getInstance().loadAllConversations();
        }	        
	}
	
}
