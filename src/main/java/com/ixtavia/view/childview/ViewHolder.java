/*
 * Caches the views of one message row, including the horizontal scroll view and delete area that
 * SwipeTouchListener measures to snap the row open or closed.
 */
package com.ixtavia.view.childview;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	ImageView icon;
	TextView nameView;
	TextView dateView;
	TextView messageView;
	TextView countView;
	RelativeLayout deleteView;
	RelativeLayout contentView;
	HorizontalScrollView scrollView;
	final MessageListAdapter adapter;

	ViewHolder(MessageListAdapter adapter) {
		this.adapter = adapter;
	}
}
