/*
 * Handles the result of an appeal detail request started by AppealItemClickListener. When the
 * response is present and reports code 1, it builds an AppealDetailView from the adapter's
 * activity, the detail info and the appeal id, then shows that view in the MainFragment singleton.
 */
package com.ixtavia.view.adapter;

import com.ixtavia.api.Callback;
import com.ixtavia.model.AppealDetailInfo;
import com.ixtavia.view.childview.AppealDetailView;
import com.ixtavia.view.fragment.MainFragment;

class AppealDetailCallback implements Callback {
    /**
     * Reached through parent.adapter to get the activity and the appeal list.
     */
    final AppealItemClickListener parent;
    private final int position;

    AppealDetailCallback(AppealItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onResult(Object object) {
        AppealDetailInfo info = (AppealDetailInfo) object;
        // A null result or any code other than 1 is ignored, so no view is shown and nothing is
        // reported.
        if (info != null && info.getCode() == 1) {
            // The appeal id is read from the list when the result arrives, not when the click
            // happened, so it reflects the list's contents at that moment.
            MainFragment.getInstance().showView(new AppealDetailView(parent.adapter.activity, info,
                parent.adapter.appeals.get(position).getId()).getView());
        }
    }
}
