/*
 * Confirm action of the dialog shown by DisconnectedTask. It logs into chat again using the
 * account id from UserSession and the prefixed password, and reports the result to
 * ReloginLoginCallback.
 */
package com.ixtavia.view.activity;

import com.easemob.chat.EMChatManager;
import com.ixtavia.api.ResultCallback;
import com.ixtavia.common.UserSession;

class ReloginDialogCallback implements ResultCallback {

    final DisconnectedTask callback;

    ReloginDialogCallback(DisconnectedTask callback){
        this.callback = callback;
    }

    @Override
    public void onResult(Object obj){
        //重新登录
        EMChatManager.getInstance().login(
                UserSession.INSTANCE.getLoginInfo().getAid(),
                "CHAT_PASSWORD_PREFIX" + UserSession.INSTANCE.getLoginInfo().getAid(),
                new ReloginLoginCallback(this));
    }

}
