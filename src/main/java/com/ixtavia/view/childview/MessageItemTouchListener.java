/*
 * On release, snaps a message row's swipe-to-delete scroll fully open or closed; a release with no
 * scroll counts as a tap that marks the message read. On touch down, it closes the row left open
 * before.
 */
package com.ixtavia.view.childview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

class MessageItemTouchListener implements View.OnTouchListener {
	final MessageCenterAdapter adapter;
	private final int position;

	MessageItemTouchListener(MessageCenterAdapter host, int position) {
		this.adapter = host;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The view must be a HorizontalScrollView tagged with its MessageViewHolder, because
			// ACTION_DOWN later casts openedView to HorizontalScrollView.
			MessageViewHolder vh = (MessageViewHolder) v.getTag();
			int scrollX = vh.scrollView.getScrollX();
			int deleteW = vh.deleteLayout.getWidth();
			adapter.host.openedView = v; // 记住已打开的view
			if (scrollX != 0) { // scroll没有滚动完成
				// With a 200 px delete area, a release at 80 snaps back to 0 and one at 120 snaps
				// open to 200.
				if (scrollX < (deleteW / 2)) { // 已移出一半以内 回退到原始位置
					vh.scrollView.smoothScrollTo(0, 0);
				} else { // 移出一半以外 滚动到全部显示delete
					vh.scrollView.smoothScrollTo(deleteW, 0);
				}
			} else { // scroll已滚动到原位
				// 标为已读
				adapter.markReadIfUnread(vh.messageView, position);
			}

			return true;
		// Falls through to return false, so the down event is not consumed and the scroll view can
		// still start its drag.
		case MotionEvent.ACTION_DOWN:
			if (adapter.host.openedView != null
					&& adapter.host.openedView.getScrollX() != 0) { // 检测前一个scroll view是否未归位
				((HorizontalScrollView) adapter.host.openedView)
						.smoothScrollTo(0, 0); // 归位
			}
		}

		return false;
	}
}
