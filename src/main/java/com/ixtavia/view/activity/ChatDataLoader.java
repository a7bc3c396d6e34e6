/*
 * A Runnable that, when run, loads every group and then every conversation through the Easemob
 * group and chat manager singletons, so they run on whatever thread executes it.
 */
package com.ixtavia.view.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class ChatDataLoader implements Runnable {
    /**
     * Reference to the login callback that created this loader; run() does not read it.
     */
    final ReloginLoginCallback owner;

    ChatDataLoader(ReloginLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
    }
}
