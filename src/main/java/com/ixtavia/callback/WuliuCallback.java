/*
 * Pushes a LogisticsListView built from a WuliuInfo result, along with the animator and the
 * ResultCallback from construction; this view supplies getContentView rather than getView.
 */
package com.ixtavia.callback;

import android.app.Activity;

import com.ixtavia.api.Callback;
import com.ixtavia.api.ResultCallback;
import com.ixtavia.model.WuliuInfo;
import com.ixtavia.view.childview.LogisticsListView;
import com.ixtavia.view.control.CustomViewAnimator;

class WuliuCallback implements Callback{
	private final Activity activity;
	private final CustomViewAnimator animator;
	private final ResultCallback callback;
	WuliuCallback(Activity activity, CustomViewAnimator animator, ResultCallback callback){
		this.activity = activity;
		this.animator = animator;
		this.callback = callback;
	}
	@Override
	public void onResult(Object object) {
		WuliuInfo result = (WuliuInfo) object;
		// A null result is dropped without pushing a view or telling the user.
		if(result != null){
			OrderPageLoader.pushViewNext(activity, animator, new LogisticsListView(activity, result,animator, callback).getContentView());
		}
	}
}
