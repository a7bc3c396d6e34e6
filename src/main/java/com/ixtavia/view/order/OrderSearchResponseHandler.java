/*
 * Handles a further page of keyword search results: it appends the returned orders to the search
 * view's shared list, creates or refreshes the adapter and sets the load-more footer.
 */
package com.ixtavia.view.order;

import com.ixtavia.model.OrderInfo;
import com.ixtavia.model.OrderListInfo;
import com.ixtavia.api.Callback;
import com.ixtavia.view.adapter.OrderListAdapter;

class OrderSearchResponseHandler implements Callback {
    final OrderSearchView owner;

    OrderSearchResponseHandler(OrderSearchView orderSearchView) {
        owner = orderSearchView;
    }

    @Override
    public void onResult(Object obj) {
        OrderListInfo listInfo = (OrderListInfo) obj;
        // A null or failed response (code not 1) rolls the page number back, e.g. a failed page 3
        // returns page to 2 so the next load-more asks for page 3 again.
        if (listInfo == null || listInfo.getCode() != 1) {
            owner.page--;
            return;
        }
        if (listInfo.getOrderList() != null
                && listInfo.getOrderList().size() > 0) {
            for (OrderInfo orderInfo : listInfo.getOrderList()) {
                owner.orders.add(orderInfo);
            }
        }

        if (owner.adapter == null) {
            owner.adapter = new OrderListAdapter(owner.activity, owner.orders, owner.animator,
                    new OrderSearchAdapterUpdateListener(this));
            owner.listView.setAdapter(owner.adapter);
        } else {
            owner.adapter.notifyDataSetChanged();
        }
        // cnt is the total match count as a numeric string; with cnt 25, 20 loaded orders keep
        // load-more on and 25 turn it off.
        if (owner.orders.size() >= Integer.valueOf(listInfo.getCnt())) {
            // 取消尾部
            owner.listView.setFooterInvisible();
            // 不再允许加载更多
            owner.listView.setPullLoadEnable(false);
        } else {
            owner.listView.setFooterVisible();
            owner.listView.setPullLoadEnable(true);
        }
    }
}
