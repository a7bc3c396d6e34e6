/*
 * Builds the screen for changing the gesture lock pattern. It inflates the layout, shows the first
 * prompt, and hands each completed pattern to LockPatternListener. That listener reads and
 * advances this object's step, firstPattern, titleView and lockView fields.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.view.lockview.LocusPassWordView;

public class LockPasswordUpdater {
	private Activity activity;
	private View contentView;
	LocusPassWordView lockView;
	TextView titleView;
	/**
	 * Starts at 1, so every new instance begins by checking the stored pattern before a new one
	 * can be entered.
	 */
	int step = 1;
	/**
	 * Holds the pattern entered in step 2, unhashed, until step 3 compares against it.
	 */
	String firstPattern = "";

	public LockPasswordUpdater(Activity activity) {
		this.activity = activity;

		// initView must run here so that getContentView returns an inflated, wired view.
		initView();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		this.contentView = View.inflate(this.activity, R.layout.update_lock_layout, null);

		ImageView backView = (ImageView) this.contentView
				.findViewById(R.id.update_lock_layout_iv_back);
		this.lockView = (LocusPassWordView) this.contentView
				.findViewById(R.id.update_lock_layout_lpw);
		this.titleView = ((TextView) this.contentView
				.findViewById(R.id.update_lock_layout_title));

		this.titleView.setText("请输入原手势密码");
		backView.setOnClickListener(new LockBackListener(this));
		this.lockView.setOnCompleteListener(new LockPatternListener(this));
	}

	public View getContentView() {
		return this.contentView;
	}

}
