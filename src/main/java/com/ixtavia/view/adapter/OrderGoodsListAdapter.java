/*
 * Fills the goods rows nested inside each order row, showing each item's logo, name, price with a
 * currency sign, a count after "X ", and its attributes. A divider is drawn under every row except
 * the last. Rows are reused through an OrderGoodsViewHolder kept in the view tag.
 */
package com.ixtavia.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.image.ImageLoader;
import com.ixtavia.model.OrderGoodsInfo;

import java.util.List;

/**
 * General adapter of order goods list
 */
public class OrderGoodsListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The goods of a single order, held by reference; getCount and the last-row test both depend
     * on its current size.
     */
    private List<OrderGoodsInfo> goods;

    public OrderGoodsListAdapter(Activity activity, List<OrderGoodsInfo> goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        OrderGoodsViewHolder holder = null;
        // With no recycled view, the layout is inflated once and its children cached in the
        // holder, including the plain View used as the divider.
        if (view == null) {
            holder = new OrderGoodsViewHolder(this);
            view = View.inflate(activity, R.layout.order_goods_list_adapter, null);
            holder.logo = (ImageView) view.findViewById(R.id.order_goods_list_adapter_iv_logo);
            holder.attrView = (TextView) view.findViewById(R.id.order_goods_list_adapter_tv_goodsattr);
            holder.nameView = (TextView) view.findViewById(R.id.order_goods_list_adapter_tv_goodsname);
            holder.countView = (TextView) view.findViewById(R.id.order_goods_list_adapter_tv_goodscount);
            holder.priceView = (TextView) view.findViewById(R.id.order_goods_list_adapter_tv_goodsprice);
            holder.divider = view.findViewById(R.id.order_goods_list_adapter_view);
            view.setTag(holder);
        } else {
            holder = (OrderGoodsViewHolder) view.getTag();
        }

        // The logo is loaded through the shared ImageLoader, with the same flags as the appeal
        // list.
        ImageLoader.getInstance(activity).displayImage(goods.get(position).getGoodsLogo(), holder.logo, true, false);

        holder.nameView.setText(goods.get(position).getGoodsName());
        // The price and count are prefixed as given, for example a price of 12.5 shows "￥ 12.5"
        // and a count of 3 shows "X 3".
        holder.priceView.setText("￥ " + goods.get(position).getGoodsPrice());
        holder.countView.setText("X " + goods.get(position).getGoodsCount());
        holder.attrView.setText(goods.get(position).getGoodsAttr());

        // should hide last line
        if (position == goods.size() - 1) {
            // The divider is hidden only for the last position; with 3 goods, that is position 2.
            holder.divider.setVisibility(View.GONE);
        } else {
            // The divider is set visible again explicitly because a recycled row may have been the
            // last row before.
            holder.divider.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
