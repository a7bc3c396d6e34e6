/*
 * Callbacks handed the layout; PullToRefreshLayout calls onRefresh on a released pull.
 */
package com.ixtavia.view.control;

/**
 * 下拉刷新监听
 */
public interface PullToRefreshListener {

	void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
