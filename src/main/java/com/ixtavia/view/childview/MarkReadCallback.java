/*
 * Applies a successful mark-as-read reply to the row it was made for. It recolours the text view
 * and sets the item's state to "1". It also refreshes the main fragment and the unread count when
 * their instances exist.
 */
package com.ixtavia.view.childview;

import android.widget.TextView;

import com.ixtavia.api.Callback;
import com.ixtavia.model.MessageCenterItemInfo;
import com.ixtavia.model.Response;
import com.ixtavia.view.fragment.MainFragment;

class MarkReadCallback implements Callback {
	final MessageCenterAdapter adapter;
	private final TextView textView;
	private final MessageCenterItemInfo info;

	MarkReadCallback(MessageCenterAdapter parent, TextView tv,
			MessageCenterItemInfo info) {
		this.adapter = parent;
		this.textView = tv;
		this.info = info;
	}

	@Override
	public void onResult(Object result) {
		Response response = (Response) result;
		// A null reply or any other code leaves the row unchanged.
		if (response != null && response.getCode() == 1) {
			textView.setTextColor(0xffb3b3b3); // 标为已读
			this.info.setState("1");

			if (MainFragment.getInstance() != null)
				MainFragment.getInstance().refresh();
			if (MessagePanel.getInstance() != null)
				MessagePanel.getInstance().refreshUnreadCount();
		}
	}
}
