/*
 * Loads the first page of the message center by clearing the owner's messages before filling, so
 * the page replaces the list rather than appending to it.
 */
package com.ixtavia.view.childview;

import com.ixtavia.api.Callback;
import com.ixtavia.model.MessageCenterInfo;

class MessageCenterFirstPageCallback implements Callback {
	final MessageCenterPanel owner;

	MessageCenterFirstPageCallback(MessageCenterPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		owner.messages.clear();
		owner.fillList((MessageCenterInfo) result);
	}
}
