/*
 * Handles a next-page reply. On a null or non-success result it steps pageIndex back so the same
 * page is requested again, then passes the reply to fillList and ends the load-more indicator.
 */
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
		if (result == null || ((MessageCenterInfo) result).getCode() != 1) {
			owner.pageIndex--;
		}
		owner.fillList((MessageCenterInfo) result);
		owner.listView.stopLoadMore();
	}
}
