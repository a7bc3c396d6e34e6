/*
 * Result callback handed to the adapter by refreshOrderList; any result, null included, makes the
 * order list reload from page one.
 */
package com.ixtavia.view.order;

import com.ixtavia.api.ResultCallback;

class OrderListRefreshCallback implements ResultCallback {

	final OrderListView orderListView;

	OrderListRefreshCallback(OrderListView orderListView) {
		this.orderListView = orderListView;
	}

	@Override
	public void onResult(Object result) {
		orderListView.loadOrders();
	}

}
