/*
 * Fetches one page of shop messages for an account: loadData sends aid and paging to
 * getShopMessage, rejects a null reply with an exception, and onSuccess forwards the
 * MessageCenterInfo to the callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.MessageCenterInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class MessageCenterTask extends BaseTask<MessageCenterInfo> {

    final ApiRequests api;

    private final String aid;
    /**
     * paging is final and sent as given, so moving to another page means creating a new task.
     */
    private final String paging;

    private final Callback callback;

    MessageCenterTask(ApiRequests api, Activity activity, ShopApiClient apiClient, String message,
                  boolean isShowProgress, boolean canGoBack, boolean autoFinish,
                  String aid, String paging, Callback callback) {
        super(activity, apiClient, message, isShowProgress, canGoBack, autoFinish);
        this.api = api;
        this.aid = aid;
        this.paging = paging;
        this.callback = callback;
    }
    @Override
    public MessageCenterInfo loadData() throws Exception {
        Map<String,String> params= new LinkedHashMap<>();
        params.put("aid", aid);
        params.put("paging", paging);
        MessageCenterInfo result = api.api.getShopMessage(params);
        // Non-null replies are returned without checking any code inside them.
        if (result == null) throw new Exception();
        return result;
    }
    @Override
    public void onSuccess(MessageCenterInfo result) {
        callback.onResult(result);
    }
}
