/*
 * Handles the server reply to a message deletion made through MessageCenterAdapter.
 */
package com.ixtavia.view.childview;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.Response;
import com.ixtavia.view.fragment.MainFragment;

class DeleteMessageCallback implements Callback {
	final MessageCenterAdapter adapter;

	DeleteMessageCallback(MessageCenterAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResult(Object result) {
		// 处理删除消息的结果
		Response response = (Response) result;
		// On code 1 the whole list is reloaded from page 1 rather than one row being removed. The
		// main fragment and the unread count are then refreshed when their instances exist.
		if (response != null && response.getCode() == 1) {
			adapter.host.pageIndex = 1;
			adapter.host.messages.clear();
			adapter.host.loadFirstPage();
			if (MainFragment.getInstance() != null)
				MainFragment.getInstance().refresh();
			if (MessagePanel.getInstance() != null)
				MessagePanel.getInstance().refreshUnreadCount();
		} else if (response != null) {
			AppUtils.showToast(response.getMsg(), false);
		}
	}
}
