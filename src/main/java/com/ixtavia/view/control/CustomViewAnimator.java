/*
 * A ViewAnimator subclass whose only addition is a private Fragment reference, set through
 * setFragment. Both constructors pass their arguments straight to ViewAnimator.
 */
package com.ixtavia.view.control;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * 分栏页面栈：第0页为分栏主页面，子页面addView+showNext压入，showPrevious+removeViewAt弹出
 */
public class CustomViewAnimator extends ViewAnimator {

	private Fragment fragment;

	public CustomViewAnimator(Context context) {
		super(context);
	}

	public CustomViewAnimator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}
}
