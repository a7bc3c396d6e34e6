/*
 * Fetches balance data for one user: loadData sends the stored userId as the only parameter to
 * getBalance on the api member of ApiRequests, turns a null reply into an exception, and onSuccess
 * hands the result to the callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.BalanceInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class BalanceTask extends BaseTask<BalanceInfo> {

    final ApiRequests api;

    private final String userId;

    private final Callback callback;

    BalanceTask(ApiRequests api, Activity activity, ShopApiClient apiClient, String message,
                  boolean isShowProgress, boolean canGoBack, boolean autoFinish, String userId,
                  Callback callback) {
        super(activity, apiClient, message, isShowProgress, canGoBack, autoFinish);
        this.api = api;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public BalanceInfo loadData() throws Exception {
        Map<String,String > params= new LinkedHashMap<>();
        params.put("userId",userId);
        BalanceInfo result = api.api.getBalance(params);
        // A null reply is raised as a plain Exception, so loadData never returns null.
        if (result == null) throw new Exception();
        return result;
    }

    @Override
    public void onSuccess(BalanceInfo result) {
        callback.onResult(result);
    }
}
