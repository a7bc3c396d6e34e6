/*
 * Task that queries getUnreadMessageCount for the given aid and hands the MessageUnreadCountInfo
 * to the listener's onResult once the call returns.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.MessageUnreadCountInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class FetchUnreadCountTask extends BaseTask<MessageUnreadCountInfo> {
    final ApiRequests api;
    private final String aid;
    private final Callback listener;

    FetchUnreadCountTask(
            ApiRequests api,
            Activity activity, ShopApiClient apiClient,
            String message, boolean showLoading,
            boolean cancelable, boolean finishOnCancel,
            String aid, final Callback listener) {
        super(activity, apiClient, message, showLoading, cancelable, finishOnCancel);
        this.api = api;
        // The aid is captured at construction, so the count is for that account even if the
        // session changes before loadData runs.
        this.aid = aid;
        this.listener = listener;
    }

    public MessageUnreadCountInfo fetch() throws Exception {
        Map<String, String> dataMap = new LinkedHashMap<String, String>();
        dataMap.put("aid", aid);
        MessageUnreadCountInfo response = api.api.getUnreadMessageCount(dataMap);
        // Null is not passed on: it becomes a plain Exception, the listener is not called, and
        // handleError shows the generic toast.
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    public void deliver(MessageUnreadCountInfo t) {
        this.listener.onResult(t);
    }

    @Override
    public void onSuccess(MessageUnreadCountInfo result) {
        this.deliver(result);
    }

    @Override
    public MessageUnreadCountInfo loadData() throws Exception {
        return this.fetch();
    }

}
