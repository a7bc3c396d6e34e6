/*
 * Connects the pull-to-refresh control to OrderFragment: a pull schedules an OrderRefreshHandler
 * message 500 ms later, and that message ends the refresh animation and reloads the fragment.
 * Load-more does nothing.
 */
package com.ixtavia.view.fragment;

import com.ixtavia.view.control.PullToRefreshLayout;
import com.ixtavia.view.control.PullToRefreshListener;

public class OrderPullRefreshListener implements PullToRefreshListener {

    final OrderFragment fragment;

    public OrderPullRefreshListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        new OrderRefreshHandler(this, pullToRefreshLayout).sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
