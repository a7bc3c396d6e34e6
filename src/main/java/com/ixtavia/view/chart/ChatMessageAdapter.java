/*
 * Adapts ChatActivity's two lists into one chat list and renders each row from an EMChatHistory or
 * an EMMessage.
 */
package com.ixtavia.view.chart;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.ixtavia.R;
import com.ixtavia.image.ImageLoader;
import com.ixtavia.model.EMChatHistory;

/**
 * 聊天消息列表：先是服务器上的聊天记录，后是本地会话的消息
 */
class ChatMessageAdapter extends BaseAdapter {

	final ChatActivity activity;

	ChatMessageAdapter(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// With 3 histories and 5 messages the count is 8.
		return activity.histories.size() + activity.messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions below the history size index histories; the rest are shifted: with 3
		// histories, position 4 maps to messages.get(1).
		if (position < activity.histories.size()) {
			return activity.histories.get(position);
		}
		return activity.messages.get(position - activity.histories.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Reused rows keep their old gravity and visibility, so every branch below sets both
			// views explicitly.
			convertView = View.inflate(activity, R.layout.chat_item_layout, null);
		}
		ImageView photoView = (ImageView) convertView.findViewById(R.id.chat_item_iv_photo);
		TextView readView = (TextView) convertView.findViewById(R.id.chat_item_tv_read);
		TextView contentView = (TextView) convertView.findViewById(R.id.chat_item_tv_content);

		String from;
		String content;
		// Stays false for history items, so server history never shows the read marker.
		boolean acked = false;
		Object item = getItem(position);
		if (item instanceof EMChatHistory) {
			from = ((EMChatHistory) item).getFrom();
			content = ((EMChatHistory) item).getMsg();
		} else {
			from = ((EMMessage) item).getFrom();
			content = ((EMMessage) item).getBody().getMessage();
			acked = ((EMMessage) item).isAcked;
		}

		// Senders are compared with toChatUsername; anything else counts as one's own message.
		if (activity.toChatUsername.equals(from)) {
			// 对方的消息靠左，显示头像
			((LinearLayout) convertView).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			photoView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance(activity).displayImage(activity.photo, photoView, true, true);
			readView.setVisibility(View.GONE);
		} else {
			// 自己的消息靠右
			((LinearLayout) convertView).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			photoView.setVisibility(View.GONE);
			// Shown only after the message has been acknowledged as read.
			readView.setVisibility(acked ? View.VISIBLE : View.GONE);
		}
		contentView.setText(content);
		return convertView;
	}
}
