/*
 * Adapter callback for the initial search list; any result triggers a full refresh of the search
 * view from page 1.
 */
package com.ixtavia.view.order;

import com.ixtavia.api.ResultCallback;

class OrderSearchUpdateListener implements ResultCallback {
    final OrderSearchView owner;

    OrderSearchUpdateListener(OrderSearchView orderSearchView) {
        owner = orderSearchView;
    }

    @Override
    public void onResult(Object obj) {
        owner.onRefresh();
    }
}
