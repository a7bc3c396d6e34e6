/*
 * Reports the tapped logistics entry to the owning view's listener, then returns to the previous
 * page.
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.callback.AppUtils;

class LogisticsItemClickListener implements View.OnClickListener {
	final LogisticsListAdapter adapter;
	private final int position;

	LogisticsItemClickListener(LogisticsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The callback runs before navigation. items is the adapter's own list, which may be a
		// search-filtered one.
		this.adapter.owner.listener.onResult(this.adapter.items.get(this.position));
		AppUtils.showPreviousPage(this.adapter.owner.activity, this.adapter.owner.animator);
	}

}
