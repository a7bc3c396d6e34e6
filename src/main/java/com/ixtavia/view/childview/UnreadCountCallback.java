/*
 * Shows the unread system-message count as "<count>条" on the panel, only for a non-null reply with
 * code 1; otherwise the text stays as it was.
 */
package com.ixtavia.view.childview;

import com.ixtavia.api.Callback;
import com.ixtavia.model.MessageUnreadCountInfo;

class UnreadCountCallback implements Callback {

	final MessagePanel panel;

	UnreadCountCallback(MessagePanel owner) {
		this.panel = owner;
	}

	@Override
	public void onResult(Object result) {
		MessageUnreadCountInfo info = (MessageUnreadCountInfo) result;
		if (info != null) {
			if (info.getCode() == 1)
				panel.systemCountView.setText(info.getCnt() + "条");
		}
	}
}
