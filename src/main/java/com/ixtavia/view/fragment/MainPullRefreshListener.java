/*
 * Connects the pull-to-refresh control to MainFragment: a pull schedules a MainRefreshHandler
 * message 500 ms later, and that message ends the refresh animation and reloads the fragment.
 * Load-more does nothing.
 */
package com.ixtavia.view.fragment;

import com.ixtavia.view.control.PullToRefreshLayout;
import com.ixtavia.view.control.PullToRefreshListener;

public class MainPullRefreshListener implements PullToRefreshListener {

    final MainFragment fragment;

    public MainPullRefreshListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        new MainRefreshHandler(this, pullToRefreshLayout).sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
