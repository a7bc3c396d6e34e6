/*
 * Back-button handler for the logistics page: a click returns to the previous page using the
 * owning view's activity and animator.
 */
package com.ixtavia.view.order;

import android.view.View;

import com.ixtavia.callback.AppUtils;

class LogisticsBackListener implements View.OnClickListener {
    final LogisticsView owner;

    LogisticsBackListener(LogisticsView logisticsView) {
        owner = logisticsView;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showPreviousPage(owner.activity, owner.animator);
    }
}
