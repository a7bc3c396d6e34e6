/*
 * Holds the views of one message row; the touch listener reaches scrollView, deleteLayout and
 * messageView through the row's tag.
 */
package com.ixtavia.view.childview;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 消息项ViewHolder
class MessageViewHolder {
	final MessageCenterAdapter adapter;

	ImageView icon;
	TextView dateView;
	TextView messageView;
	RelativeLayout frontLayout;
	RelativeLayout deleteLayout;
	HorizontalScrollView scrollView;

	MessageViewHolder(MessageCenterAdapter adapter) {
		this.adapter = adapter;
	}
}
