/*
 * Builds the order detail screen from an OrderDetailInfo result, handing the order id and the
 * ResultCallback given at construction on to OrderDetailView, whose root view is then pushed
 * through OrderPageLoader.
 */
package com.ixtavia.callback;

import android.app.Activity;

import com.ixtavia.api.Callback;
import com.ixtavia.api.ResultCallback;
import com.ixtavia.model.OrderDetailInfo;
import com.ixtavia.view.control.CustomViewAnimator;
import com.ixtavia.view.order.OrderDetailView;

class OrderDetailCallback implements Callback{
	private final Activity activity;
	private final CustomViewAnimator animator;
	private final String orderId;
	private final ResultCallback callback;
	OrderDetailCallback(Activity activity,CustomViewAnimator animator, String orderId, ResultCallback callback){
		this.activity = activity;
		this.animator = animator;
		this.orderId = orderId;
		this.callback = callback;
	}
	@Override
	public void onResult(Object object) {
		OrderDetailInfo info = (OrderDetailInfo) object;
		if(info!=null){
			// OrderDetailView supplies getRootView rather than getView, and that root is what goes
			// onto the animator.
			OrderPageLoader.pushViewNext(activity, animator, new OrderDetailView(activity, animator, orderId, info, callback).getRootView());
		}else{
		    // A null result pushes nothing and shows this toast instead.
		    AppUtils.showToast("数据异常", false);
		}
	}

}
