/*
 * Runs the delayed step of a main-screen pull refresh on the thread whose looper it was created
 * on. It reaches the fragment through the listener that posted it.
 */
package com.ixtavia.view.fragment;

import android.os.Handler;
import android.os.Message;

import com.ixtavia.view.control.PullToRefreshLayout;

class MainRefreshHandler extends Handler {

    final MainPullRefreshListener listener;
    private final PullToRefreshLayout layout;

    MainRefreshHandler(MainPullRefreshListener listener, PullToRefreshLayout layout) {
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
