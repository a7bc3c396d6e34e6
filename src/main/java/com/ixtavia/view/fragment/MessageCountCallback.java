/*
 * Shows the total unread message count on MainFragment: the server count from a code-1 result plus
 * the chat SDK's local unread count. A null or failed result counts as zero server messages, so
 * the label still updates.
 */
package com.ixtavia.view.fragment;

import com.easemob.chat.EMChatManager;
import com.ixtavia.api.Callback;
import com.ixtavia.model.MessageUnreadCountInfo;

class MessageCountCallback implements Callback {

    final MainFragment fragment;

    MessageCountCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        MessageUnreadCountInfo countInfo = (MessageUnreadCountInfo) data;
        int count = 0;
        if (countInfo != null && countInfo.getCode() == 1) {
            count = countInfo.getCnt();
        }
        fragment.unreadCount = count + EMChatManager.getInstance().getUnreadMsgsCount();
        fragment.messageCountText.setText(fragment.unreadCount + "条");
    }
}
