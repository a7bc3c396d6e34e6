/*
 * Runnable that ChatLoginCallback.onSuccess starts on its own thread. It loads all groups and then
 * all conversations with no credential check.
 */
package com.ixtavia.view.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class LoadGroupsTask implements Runnable {

    final ChatLoginCallback callback;

    LoadGroupsTask(ChatLoginCallback callback){
        this.callback = callback;
    }

    @Override
    public void run(){
        // Groups load before conversations, the same order LoadChatDataTask uses.
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
    }
	
}
