/*
 * Back-button handler for the search results page: a click returns to the previous page with the
 * search view's activity and animator.
 */
package com.ixtavia.view.order;

import android.view.View;

import com.ixtavia.callback.AppUtils;

class OrderSearchBackListener implements View.OnClickListener {
    final OrderSearchView owner;

    OrderSearchBackListener(OrderSearchView orderSearchView) {
        owner = orderSearchView;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showPreviousPage(owner.activity, owner.animator);
    }
}
