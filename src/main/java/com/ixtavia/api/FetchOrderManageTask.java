/*
 * Task that posts a single sid to getOrderManage and passes the OrderManageInfo it returns to the
 * listener's onResult.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.OrderManageInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class FetchOrderManageTask extends BaseTask<OrderManageInfo> {
    final ApiRequests api;
    private final String sid;

    private final Callback listener;

    FetchOrderManageTask(
            ApiRequests api,
            Activity activity, ShopApiClient apiClient,
            String message, boolean showLoading,
            boolean cancelable, boolean finishOnCancel, String sid,
            final Callback listener) {
        super(activity, apiClient, message, showLoading, cancelable, finishOnCancel);
        this.api = api;
        // Unlike FetchHomeInfoTask, the sid is fixed when the task is built and is not read from
        // UserSession.
        this.sid = sid;

        this.listener = listener;
    }

    public OrderManageInfo fetch() throws Exception {
        Map<String, String> dataMap = new LinkedHashMap<String, String>();
        dataMap.put("sid", sid);

        OrderManageInfo response = api.api.getOrderManage(dataMap);
        // A null reply is turned into a plain Exception. TaskRunner then calls handleError, which
        // shows the generic network-error toast, and the listener is skipped.
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    /**
     * Reached only from onSuccess.
     */
    public void deliver(OrderManageInfo t) {
        this.listener.onResult(t);
    }

    @Override
    public void onSuccess(OrderManageInfo result) {
        this.deliver(result);
    }

    @Override
    public OrderManageInfo loadData() throws Exception {
        return this.fetch();
    }

}
