package com.ixtavia.view.childview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.image.ImageLoader;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.MessageCenterItemInfo;

class MessageCenterAdapter extends BaseAdapter {
	final MessageCenterPanel host;

	MessageCenterAdapter(MessageCenterPanel host) {
		this.host = host;
	}

	/**
	 * 如果未读状态改为已读
	 * 
	 * @param tv
	 *            消息内容textview
	 * @param index
	 *            消息index
	 */
	void markReadIfUnread(TextView tv, final int index) {
		// Only state "-1" sends the request. The adapter paints every state other than "1" black,
		// so other states look unread but are never marked read.
		if (host.messages.get(index).getState().equals("-1")) {
			markMessageRead(host.messages.get(index).getId(), tv,
					host.messages.get(index));
		}
	}

	/**
	 * 删除消息
	 * 
	 * @param id
	 * @param position
	 */
	void deleteMessage(String id, final int position) {
		// After a delete, the callback reloads the whole list instead of removing this one row.
		ApiRequests tr = new ApiRequests();
		tr.deleteMessage(host.activity, id, new DeleteMessageCallback(this));
	}

	/**
	 * 标记消息已读
	 * 
	 * @param id
	 *            消息id
	 */
	private void markMessageRead(String id, TextView tv,
			MessageCenterItemInfo info) {
		new ApiRequests().markMessageSeen(host.activity, id,
				new MarkReadCallback(this, tv, info));
	}

	@Override
	public int getCount() {
		return host.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return host.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MessageViewHolder h;
		// Rows are recycled; the holder kept in the tag avoids repeated view lookups and is read
		// back by the touch listener.
		if (convertView == null) {
			h = new MessageViewHolder(this);
			convertView = View.inflate(host.activity,
					R.layout.message_center_list_adapter, null);

			h.icon = (ImageView) convertView
					.findViewById(R.id.message_center_list_adapter_iv);
			h.dateView = (TextView) convertView
					.findViewById(R.id.message_center_tv_date);
			h.messageView = (TextView) convertView
					.findViewById(R.id.message_center_tv_message);
			h.frontLayout = (RelativeLayout) convertView
					.findViewById(R.id.message_center_list_adapter_front);
			h.deleteLayout = (RelativeLayout) convertView
					.findViewById(R.id.message_center_list_adapter_rl_delete);
			h.scrollView = (HorizontalScrollView) convertView
					.findViewById(R.id.message_center_list_adapter_scroll);
			convertView.setTag(h);
		} else {
			h = (MessageViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance(host.activity).displayImage(
				host.messages.get(position).getPic(), h.icon, true, false);

		if (host.messages.get(position).getState().equals("1")) {
			h.messageView.setTextColor(0xffb3b3b3); // 已读为灰色
		} else {
			h.messageView.setTextColor(0xff1a1a1a); // 未读为黑色
		}

		// The front part is exactly screen-wide, so the delete area starts off-screen and is shown
		// by scrolling sideways.
		h.frontLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppUtils
				.getScreenWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
		h.dateView.setText(host.messages.get(position).getCreatDate());
		h.messageView.setText(host.messages.get(position).getContent());
		// Listeners are recreated on every bind so they carry this row's current position.
		h.deleteLayout.setOnClickListener(new DeleteMessageClickListener(this,
				position));

		convertView.setOnTouchListener(new MessageItemTouchListener(this,
				position));

		// A recycled row may keep an earlier swipe offset; reset it so the row shows closed.
		if (h.scrollView.getScrollX() != 0) {
			h.scrollView.scrollTo(0, 0);
		}

		return convertView;
	}
}
