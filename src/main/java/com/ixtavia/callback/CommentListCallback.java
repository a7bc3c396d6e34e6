/*
 * Pushes a comment-list screen once comment data arrives: the result is cast to CommentListInfo
 * and wrapped in a CommentListView, which, unlike the appeal list, also receives the animator.
 */
package com.ixtavia.callback;

import android.support.v4.app.FragmentActivity;

import com.ixtavia.api.Callback;
import com.ixtavia.model.CommentListInfo;
import com.ixtavia.view.childview.CommentListView;
import com.ixtavia.view.control.CustomViewAnimator;

class CommentListCallback implements Callback{
	private final FragmentActivity activity;
	private final CustomViewAnimator animator;
	CommentListCallback(FragmentActivity activity, CustomViewAnimator animator){
		this.activity = activity;
		this.animator = animator;
	}
	@Override
	public void onResult(Object object) {
		// A result of any other non-null type fails this cast with ClassCastException.
		CommentListInfo result = (CommentListInfo) object;
		OrderPageLoader.pushViewNext(activity, animator, new CommentListView(activity, animator, result).getView());
	}
}
