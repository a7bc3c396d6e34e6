/*
 * Task that calls getExpressList and delivers the WuliuInfo it returns to the listener's onResult.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.WuliuInfo;

import java.util.LinkedHashMap;

class FetchLogisticsTask extends BaseTask<WuliuInfo> {
    final ApiRequests api;

    private final Callback listener;

    FetchLogisticsTask(
            ApiRequests api,
            Activity activity, ShopApiClient apiClient,
            String message, boolean showLoading,
            boolean cancelable, boolean finishOnCancel,
            final Callback listener) {
        super(activity, apiClient, message, showLoading, cancelable, finishOnCancel);
        this.api = api;

        this.listener = listener;
    }

    public WuliuInfo fetch() throws Exception {
        // The request carries an empty parameter map; this task takes no query arguments of its
        // own.
        LinkedHashMap<String, String> dataMap = new LinkedHashMap<String, String>();

        WuliuInfo response = api.api.getExpressList(dataMap);
        // A null reply is thrown as a plain Exception, so TaskRunner skips onSuccess and
        // handleError shows the generic network-error toast.
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    /**
     * Reached only through onSuccess.
     */
    public void deliver(WuliuInfo t) {
        this.listener.onResult(t);
    }

    @Override
    public void onSuccess(WuliuInfo result) {
        this.deliver(result);
    }

    @Override
    public WuliuInfo loadData() throws Exception {
        return this.fetch();
    }

}
