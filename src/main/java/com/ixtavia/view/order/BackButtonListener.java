/*
 * Back button handler for the order list: a click moves the shared view animator back to the
 * previous page of the hosting activity.
 */
package com.ixtavia.view.order;

import android.view.View;

import com.ixtavia.callback.AppUtils;

class BackButtonListener implements View.OnClickListener {
	
	final OrderListView orderListView;

	BackButtonListener(OrderListView orderListView) {
		this.orderListView = orderListView;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showPreviousPage(orderListView.activity, orderListView.viewAnimator);
	}

}
