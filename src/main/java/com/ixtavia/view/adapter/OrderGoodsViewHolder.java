package com.ixtavia.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one goods row's views. It is created once per inflated row and kept in its tag.
 */
class OrderGoodsViewHolder {
    ImageView logo;
    TextView nameView;
    TextView attrView;
    TextView priceView;
    TextView countView;
    View divider;

    final OrderGoodsListAdapter adapter;

    OrderGoodsViewHolder(OrderGoodsListAdapter adapter) {
        this.adapter = adapter;
    }
}
