/*
 * Turns a finished appeal-list request into a new screen: onResult casts the delivered object to
 * AppealListInfo, builds an AppealListView from it and pushes that view onto the animator through
 * OrderPageLoader.
 */
package com.ixtavia.callback;

import android.support.v4.app.FragmentActivity;

import com.ixtavia.api.Callback;
import com.ixtavia.model.AppealListInfo;
import com.ixtavia.view.childview.AppealListView;
import com.ixtavia.view.control.CustomViewAnimator;

/**
 * 申诉列表回调
 */
class AppealListCallback implements Callback {
	private final FragmentActivity activity;
	private final CustomViewAnimator animator;

	AppealListCallback(FragmentActivity activity, CustomViewAnimator animator) {
		this.activity = activity;
		this.animator = animator;
	}

	@Override
	public void onResult(Object object) {
		// A result of any other non-null type fails this cast with ClassCastException.
		AppealListInfo result = (AppealListInfo) object;
		OrderPageLoader.pushViewNext(activity, animator, new AppealListView(activity, result).getView());
	}
}
