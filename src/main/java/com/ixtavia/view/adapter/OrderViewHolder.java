/*
 * Caches one order row's views, plus the goods adapter last attached to its nested list, so
 * OrderListAdapter can rebind recycled rows.
 */
package com.ixtavia.view.adapter;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

class OrderViewHolder {
    TextView orderIdView;
    TextView totalView;
    Button detailButton;
    ListView goodsList;
    /**
     * Replaced on every bind with an adapter for the current order's goods.
     */
    OrderGoodsListAdapter goodsAdapter;

    final OrderListAdapter adapter;

    OrderViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
