/*
 * Shows keyword order search results in a pull-to-refresh list. The first page arrives as listInfo
 * through the constructor and loadOrders binds it; later pages are fetched by requestOrders for
 * the current page number and appended by OrderSearchResponseHandler. That handler shares orders,
 * adapter, page and listView with this view. Refresh resets to page 1 and clears the list before
 * fetching.
 */
package com.ixtavia.view.order;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.model.OrderInfo;
import com.ixtavia.model.OrderListInfo;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.common.UserSession;
import com.ixtavia.view.adapter.OrderListAdapter;
import com.ixtavia.view.control.CustomViewAnimator;
import com.ixtavia.view.control.XListView;
import com.ixtavia.view.control.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchView implements XListViewListener {
    private View rootView;
    private ImageButton backButton;

    XListView listView;
    OrderListAdapter adapter;

    private TextView emptyText;

    List<OrderInfo> orders = new ArrayList<>();

    Activity activity;
    CustomViewAnimator animator;

    private OrderListInfo listInfo;

    private String keyword;
    /**
     * 1-based page of the last request; onLoadMore raises it before fetching and the response
     * handler lowers it again on failure.
     */
    int page = 1;

    /**
     * Last constructed instance; each constructor call replaces it.
     */
    public static OrderSearchView current;

    public OrderSearchView(Activity activity, CustomViewAnimator animator,
                           OrderListInfo listInfo, String keyword) {
        this.activity = activity;
        this.animator = animator;
        this.listInfo = listInfo;
        this.keyword = keyword;
        current = this;
        initViews();
    }

    private void initViews() {
        rootView = View.inflate(activity, R.layout.order_search_view_layout, null);

        backButton = (ImageButton) rootView
                .findViewById(R.id.order_search_back_button);

        listView = (XListView) rootView.findViewById(R.id.order_search_listview);

        emptyText = (TextView) rootView.findViewById(R.id.order_search_empty_tv);
        listView.setEmptyView(emptyText);
        listView.setXListViewListener(this);

        backButton.setOnClickListener(new OrderSearchBackListener(this));
        loadOrders();
    }

    /**
     * Requires a non-null listInfo. Each call appends its orders, creates the adapter on first use
     * and keeps the footer and load-more enabled only while fewer orders than cnt are loaded.
     */
    final void loadOrders() {
        if (listInfo.getOrderList() != null
                && listInfo.getOrderList().size() > 0) {
            for (OrderInfo orderInfo : listInfo.getOrderList()) {
                orders.add(orderInfo);
            }
        }

        if (adapter == null) {
            adapter = new OrderListAdapter(activity, orders, animator,
                    new OrderSearchUpdateListener(this));
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (orders.size() >= Integer.valueOf(listInfo.getCnt())) {
            // 取消尾部
            listView.setFooterInvisible();
            // 不再允许加载更多
            listView.setPullLoadEnable(false);
        } else {
            listView.setFooterVisible();
            listView.setPullLoadEnable(true);
        }
    }

    private void requestOrders() {
        String sid = UserSession.INSTANCE.getLoginInfo().getSid();
        new ApiRequests().fetchOrderListByKeyword(activity, sid, keyword,
                String.valueOf(page), new OrderSearchResponseHandler(this));
    }


    public View getRootView() {
        return rootView;
    }

    @Override
    public void onRefresh() {
        // adapter is non-null here because initViews already ran loadOrders. The list is cleared
        // and redrawn empty before the fetch, and the refresh indicator stops as soon as the
        // request is issued, while the rows arrive later through the handler.
        page = 1;
        orders.clear();
        adapter.notifyDataSetChanged();
        requestOrders();
        listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so the handler can undo it if that page fails.
        page++;
        requestOrders();
        listView.stopLoadMore();
    }
}
