/*
 * Callbacks from XListView: onRefresh on a released pull, onLoadMore from the footer.
 */
package com.ixtavia.view.control;

/**
 * 下拉刷新、加载更多监听
 */
public interface XListViewListener {

	void onRefresh();

	void onLoadMore();
}
