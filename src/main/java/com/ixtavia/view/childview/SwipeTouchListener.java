/*
 * Handles touches on a swipeable message row. A tap opens a chat with that contact, and a partial
 * swipe snaps the row fully open or closed. The owner's view field remembers the last released
 * row, so the next press can close it first.
 */
package com.ixtavia.view.childview;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.ixtavia.view.chart.ChatActivity;

class SwipeTouchListener implements View.OnTouchListener {
	final MessageListAdapter adapter;
	private final int position;

	SwipeTouchListener(MessageListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN falls through to return false, so the scroll view still receives the gesture
		// and can be dragged.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Close the row that was swiped open last
			if ((this.adapter.owner.view != null)
					&& (this.adapter.owner.view.getScrollX() != 0))
				((HorizontalScrollView) this.adapter.owner.view).smoothScrollTo(
						0, 0);
			break;
		case MotionEvent.ACTION_UP:
			ViewHolder holder = (ViewHolder) v.getTag();
			int scrollX = holder.scrollView.getScrollX();
			int deleteWidth = holder.deleteView.getWidth();

			// Recorded before the branch, so a later press on any row can close this one.
			this.adapter.owner.view = v;
			// For example, with a delete area 120 wide, a release at 50 snaps closed, while a
			// release at 60 or more snaps open to 120.
			if (scrollX != 0) {
				// Snap open or closed depending on how far the row was swiped
				if (scrollX < deleteWidth / 2)
					holder.scrollView.smoothScrollTo(0, 0);
				else {
					holder.scrollView.smoothScrollTo(deleteWidth, 0);
				}
			} else {
				// A zero scroll counts as a tap. The contact's id, nickname and photo URL go to
				// ChatActivity, started with request code 110, so the result returns to the
				// owner's activity.
				Intent intent = new Intent(this.adapter.owner.activity, ChatActivity.class);
				intent.putExtra("userId", this.adapter.owner.sortedContacts.get(this.position).getAid());
				intent.putExtra("nickName", this.adapter.owner.sortedContacts.get(this.position).getNickname());
				intent.putExtra("photo", this.adapter.owner.sortedContacts.get(this.position).getPhotoUrl());

				this.adapter.owner.activity.startActivityForResult(intent, 110);
				this.adapter.owner.adapter.notifyDataSetChanged();
			}
			return true;
		default:
			break;
		}

		return false;
	}

}
