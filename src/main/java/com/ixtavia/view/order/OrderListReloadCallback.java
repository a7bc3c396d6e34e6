/*
 * Result callback given to the adapter built in OrderListQueryCallback; whatever result arrives,
 * it reaches back through the tab listener and reloads the order list from page one.
 */
package com.ixtavia.view.order;

import com.ixtavia.api.ResultCallback;

class OrderListReloadCallback implements ResultCallback {

	final OrderListQueryCallback queryListener;

	OrderListReloadCallback(OrderListQueryCallback orderListQueryCallback) {
		this.queryListener = orderListQueryCallback;
	}

	@Override
	public void onResult(Object result) {
		queryListener.tabListener.orderListView.loadOrders();
	}

}
