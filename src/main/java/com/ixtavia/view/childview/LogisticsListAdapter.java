/*
 * Supplies ListView rows for logistics entries. Each row shows the entry's send value, and a click
 * listener reports that entry and leaves the page.
 */
package com.ixtavia.view.childview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.model.WuliuList;

import java.util.List;

class LogisticsListAdapter extends BaseAdapter {
	/**
	 * Either the owner's full list or a search-filtered one. getCount calls size() on it directly,
	 * so it must not be null.
	 */
	List<WuliuList> items;
	final LogisticsListView owner;

	public LogisticsListAdapter(LogisticsListView owner, List<WuliuList> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids change whenever the bound list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		// Recycled rows reuse the ItemViewHolder kept in the view's tag. Only new rows inflate the
		// layout.
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = View.inflate(this.owner.activity, R.layout.wuliu_list_item_layout, null);

			holder.nameView = ((TextView) convertView
					.findViewById(R.id.wuliu_list_item_tv_name));

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		holder.nameView.setText(this.items.get(position).getSend_value());
		// A new listener is set on every bind, so a recycled row reports its current position and
		// not the one it was first built for.
		holder.nameView.setOnClickListener(new LogisticsItemClickListener(this, position));
		return convertView;
	}
}
