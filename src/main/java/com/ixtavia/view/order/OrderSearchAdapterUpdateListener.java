/*
 * Adapter callback for the list built by OrderSearchResponseHandler; any result re-runs the search
 * view's loadOrders through the handler's owner.
 */
package com.ixtavia.view.order;

import com.ixtavia.api.ResultCallback;

class OrderSearchAdapterUpdateListener implements ResultCallback {
    final OrderSearchResponseHandler owner;

    OrderSearchAdapterUpdateListener(OrderSearchResponseHandler orderSearchResponseHandler) {
        owner = orderSearchResponseHandler;
    }

    @Override
    public void onResult(Object obj) {
        owner.owner.loadOrders();
    }
}
