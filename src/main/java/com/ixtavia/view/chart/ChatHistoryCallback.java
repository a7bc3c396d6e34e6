/*
 * Receives one page of server chat history for ChatActivity and merges it into the activity's
 * history list.
 */
package com.ixtavia.view.chart;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.ixtavia.api.Callback;
import com.ixtavia.model.EMChatHistory;
import com.ixtavia.model.EMChatHistoryListInfo;

import java.util.List;

class ChatHistoryCallback implements Callback {

	final ChatActivity activity;

	ChatHistoryCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		EMChatHistoryListInfo model = (EMChatHistoryListInfo) result;
		// A null result, a code other than 1 or a missing info leaves the list, cursor and button
		// as they were.
		if (model == null || model.getCode() != 1 || model.getInfo() == null) {
			return;
		}

		List<EMChatHistory> list = model.getInfo().getList();
		EMMessage firstMsg = activity.messages.isEmpty() ? null : activity.messages.get(0);
		if (list != null) {
			for (EMChatHistory history : list) {
				// 本地会话里已有的不再显示
				if (firstMsg != null && history.getTime() >= firstMsg.getMsgTime()) {
					continue;
				}
				// 按时间先后插入
				int i = activity.histories.size();
				while (i > 0 && activity.histories.get(i - 1).getTime() > history.getTime()) {
					i--;
				}
				activity.histories.add(i, history);
			}
		}

		// 本页有记录时可以继续加载更早的
		activity.cursor = model.getInfo().getCursor();
		// Hides the load-more view when the page is empty or the cursor is null or empty,
		// otherwise shows it.
		if (list == null || list.isEmpty() || activity.cursor == null || activity.cursor.equals("")) {
			activity.moreView.setVisibility(View.GONE);
		} else {
			activity.moreView.setVisibility(View.VISIBLE);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
