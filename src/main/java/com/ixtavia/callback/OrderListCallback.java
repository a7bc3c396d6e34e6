/*
 * Shows the order list for a chosen position once an OrderListInfo result arrives, pushing an
 * OrderListView that carries the position index given at construction.
 */
package com.ixtavia.callback;

import android.support.v4.app.FragmentActivity;

import com.ixtavia.api.Callback;
import com.ixtavia.model.OrderListInfo;
import com.ixtavia.view.control.CustomViewAnimator;
import com.ixtavia.view.order.OrderListView;

class OrderListCallback implements Callback{
	private final FragmentActivity activity;
	private final CustomViewAnimator animator;
	private final int position;
	OrderListCallback(FragmentActivity activity, CustomViewAnimator animator, int position){
		this.activity = activity;
		this.animator = animator;
		this.position = position;
	}
	@Override
	public void onResult(Object object) {
		OrderListInfo info = (OrderListInfo) object;
		if(info!=null){
			// Only code 1 leads to a view; any other code drops the result with no toast, so code
			// 0, for example, leaves the current screen unchanged.
			if(info.getCode()==1){
				OrderPageLoader.pushViewNext(activity, animator, new OrderListView(activity, animator, position, info).getView());
			}
		}else{
		    AppUtils.showToast("数据异常", false);
		}
		
	}
	
}
