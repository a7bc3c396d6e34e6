/*
 * Task that fetches HomeInfo via getHomeInfo for the session's current sid and hands it to the
 * listener's onResult.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.common.UserSession;
import com.ixtavia.model.HomeInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class FetchHomeInfoTask extends BaseTask<HomeInfo> {
    final ApiRequests api;
    private final Callback listener;

    FetchHomeInfoTask(
            ApiRequests api,
            Activity activity, ShopApiClient apiClient,
            String message, boolean showLoading,
            boolean cancelable, boolean finishOnCancel,
            final Callback listener) {
        super(activity, apiClient, message, showLoading, cancelable, finishOnCancel);
        this.api = api;
        this.listener = listener;
    }

    public HomeInfo fetch() throws Exception {
        Map<String, String> dataMap = new LinkedHashMap<String, String>();
        // The sid is read from UserSession when loadData runs, not when the task is built, so a
        // login change in between is picked up. A missing LoginInfo throws inside loadData and
        // ends in handleError's generic toast.
        dataMap.put("sid", UserSession.INSTANCE.getLoginInfo().getSid());
        HomeInfo response = api.api.getHomeInfo(dataMap);
        // Null replies also end in handleError.
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    public void deliver(HomeInfo t) {
        this.listener.onResult(t);
    }

    @Override
    public void onSuccess(HomeInfo result) {
        this.deliver(result);
    }

    @Override
    public HomeInfo loadData() throws Exception {
        return this.fetch();
    }

}
