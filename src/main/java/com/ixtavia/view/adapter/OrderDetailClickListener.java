/*
 * Handles a click on an order row's detail button by asking OrderPageLoader to load that order's
 * details. It passes along the adapter's activity, animator and result listener.
 */
package com.ixtavia.view.adapter;

import android.view.View;

import com.ixtavia.callback.OrderPageLoader;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * The position captured at bind time; the adapter creates a new listener on every bind, so the
     * position follows recycled rows.
     */
    private final int position;

    OrderDetailClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View paramView) {
        // The order id is read from the adapter's list at click time, so it follows the current
        // contents of that list.
        OrderPageLoader.loadOrderDetail(adapter.activity, adapter.animator, adapter.orders.get(position)
            .getOrderId(), adapter.listener);
    }
}
