/*
 * Binds OrderInfo records to order rows showing the id, the total, and a nested list of that
 * order's goods. It also holds the animator and ResultCallback that OrderDetailClickListener reads
 * from this adapter to load an order's details. Each bind creates a new goods adapter for the
 * nested ListView and a new detail listener for the row position.
 */
package com.ixtavia.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ResultCallback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.OrderInfo;
import com.ixtavia.view.control.CustomViewAnimator;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    Activity activity;
    List<OrderInfo> orders;
    /**
     * Never used here for drawing; it is passed through the detail listener to OrderPageLoader.
     */
    CustomViewAnimator animator;
    /**
     * The callback given to OrderPageLoader when a detail page loads, read by
     * OrderDetailClickListener.
     */
    ResultCallback listener;

    public OrderListAdapter(Activity activity, List<OrderInfo> orders, CustomViewAnimator animator, ResultCallback listener) {
        this.activity = activity;
        this.orders = orders;
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        OrderViewHolder holder = null;
        if (view == null) {
            holder = new OrderViewHolder(this);
            view = View.inflate(activity, R.layout.order_list_adapter_layout, null);
            holder.orderIdView = (TextView) view.findViewById(R.id.order_list_adapter_orderid_tv);
            holder.totalView = (TextView) view.findViewById(R.id.order_list_adapter_total_price_tv);
            holder.detailButton = (Button) view.findViewById(R.id.order_list_adapter_detail_button);
            holder.goodsList = (ListView) view.findViewById(R.id.order_list_adapter_lv);
            view.setTag(holder);
        } else {
            holder = (OrderViewHolder) view.getTag();
        }

        // fill
        holder.orderIdView.setText(orders.get(position).getOrderId());
        // The total is wrapped with a currency sign in front and a unit after it, for example 30
        // becomes "￥ 30元".
        holder.totalView.setText("￥ " + orders.get(position).getOrdertotal() + "元");
        // The goods list is rebuilt on every bind because a recycled row may still hold another
        // order's goods adapter.
        if (orders.get(position) != null) {
            // The new goods adapter is kept in the holder as well as set on the list.
            holder.goodsAdapter = new OrderGoodsListAdapter(activity, orders.get(position).getGoodsList());
            holder.goodsList.setAdapter(holder.goodsAdapter);
            // Runs after setAdapter so that fitListViewHeight is applied to a list that already
            // holds this order's goods.
            AppUtils.fitListViewHeight(holder.goodsList);
        }

        // action
        holder.detailButton.setOnClickListener(new OrderDetailClickListener(this, position));
        // The detail listener is replaced on each bind so a recycled row opens the order now at
        // this position.
        return view;
    }
}
