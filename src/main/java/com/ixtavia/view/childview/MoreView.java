/*
 * Builds the about page with the current version text and a back button.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.callback.AppUtils;

/**
 * 关于页面
 *
 */
public class MoreView {
	private Activity activity;
	private View rootView;

	public MoreView(Activity activity) {
		this.activity = activity;
		initViews();
	}

	private void initViews() {
		rootView = View.inflate(activity, R.layout.more_view_layout, null);
		View backView = rootView.findViewById(R.id.more_view_layout_iv_back);
		TextView versionView = (TextView) rootView.findViewById(R.id.more_view_layout_tv_version);
		// The version shown comes from AppUtils.getVersionName.
		versionView.setText("当前版本：" + AppUtils.getVersionName());
		backView.setOnClickListener(new MoreBackClickListener(this));
	}

	public View getView() {
		return rootView;
	}
}
