/*
 * Reloads MainFragment through its refreshData whenever a result arrives, without reading the
 * result itself.
 */
package com.ixtavia.view.fragment;

import com.ixtavia.api.ResultCallback;

class RefreshCallback implements ResultCallback {

    final MainFragment fragment;

    RefreshCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        fragment.refreshData();
    }
}
