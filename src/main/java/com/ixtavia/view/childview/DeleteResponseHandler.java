/*
 * Handles the delete reply. On a code of 1 it shows a toast, marks the contact's chat conversation
 * as read, and forwards the response to the adapter's listener.
 */
package com.ixtavia.view.childview;

import com.easemob.chat.EMChatManager;
import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.Response;

class DeleteResponseHandler implements Callback {
	final DeleteContactClickListener parent;
	private final int position;

	DeleteResponseHandler(DeleteContactClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onResult(Object obj) {
		// A null response or any other code is ignored silently: no toast, no read marking and no
		// callback.
		Response response = (Response) obj;
		if ((response != null) && (response.getCode() == 1)) {
			AppUtils.showToast("删除成功", false);

			EMChatManager.getInstance().getConversation(
					this.parent.adapter.owner.sortedContacts
							.get(this.position).getAid()).markAllMessagesAsRead();

			this.parent.adapter.listener.onResult(response);
		}
	}

}
