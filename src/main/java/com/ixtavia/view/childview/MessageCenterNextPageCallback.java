package com.ixtavia.view.childview;

import com.ixtavia.api.Callback;
import com.ixtavia.model.MessageCenterInfo;

class MessageCenterNextPageCallback implements Callback {
	final MessageCenterPanel owner;

	MessageCenterNextPageCallback(MessageCenterPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		owner.fillList((MessageCenterInfo) result);
		owner.listView.stopLoadMore();
	}
}
