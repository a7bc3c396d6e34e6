/*
 * Runs the delayed step of an order-screen pull refresh on the thread it was created on. It
 * finishes the refresh with state 0 and then asks the fragment, reached through the listener, to
 * reload.
 */
package com.ixtavia.view.fragment;

import android.os.Handler;
import android.os.Message;

import com.ixtavia.view.control.PullToRefreshLayout;

class OrderRefreshHandler extends Handler {

    final OrderPullRefreshListener listener;
    private final PullToRefreshLayout layout;

    OrderRefreshHandler(OrderPullRefreshListener listener, PullToRefreshLayout layout) {
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message message) {
        layout.refreshFinish(0);
        //刷新数据
        listener.fragment.refreshData();
    }
}
