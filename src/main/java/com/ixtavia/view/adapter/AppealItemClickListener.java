/*
 * Starts an appeal detail request when an appeal row is clicked, passing the row's appeal id and
 * an AppealDetailCallback that carries the same position.
 */
package com.ixtavia.view.adapter;

import android.view.View;

import com.ixtavia.api.ApiRequests;

//fetch appeal detail
class AppealItemClickListener implements View.OnClickListener {
    final AppealAdapter adapter;
    /**
     * The row position captured at bind time; the adapter creates a new listener on every bind, so
     * the position tracks the recycled row's current item.
     */
    private final int position;

    AppealItemClickListener(AppealAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        new ApiRequests().fetchAppealDetail(adapter.activity, adapter.appeals.get(position).getId(), new AppealDetailCallback(this, position));
    }
}
