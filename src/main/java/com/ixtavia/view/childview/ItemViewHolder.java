/*
 * Caches the name TextView of one logistics row so a recycled row skips findViewById.
 */
package com.ixtavia.view.childview;

import android.widget.TextView;

class ItemViewHolder {
	TextView nameView;
	final LogisticsListAdapter adapter;

	ItemViewHolder(LogisticsListAdapter adapter) {
		this.adapter = adapter;
	}
}
