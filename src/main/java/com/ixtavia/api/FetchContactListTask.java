/*
 * Task that asks getChatList for the contact list of the logged-in account and passes the
 * EMContactListInfo to the listener's onResult. It takes aid from UserSession rather than from a
 * constructor argument.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.common.UserSession;
import com.ixtavia.model.EMContactListInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class FetchContactListTask extends BaseTask<EMContactListInfo> {
    final ApiRequests api;

    private final Callback listener;

    FetchContactListTask(
            ApiRequests api,
            Activity activity, ShopApiClient apiClient,
            String message, boolean showLoading,
            boolean cancelable, boolean finishOnCancel,
            final Callback listener) {
        super(activity, apiClient, message, showLoading, cancelable, finishOnCancel);
        this.api = api;

        this.listener = listener;
    }

    public EMContactListInfo fetch() throws Exception {
        Map<String, String> dataMap = new LinkedHashMap<String, String>();
        // Read at fetch time on the background thread; if no LoginInfo is set, the
        // NullPointerException is caught by TaskRunner and shown as the generic network-error
        // toast.
        dataMap.put("aid", UserSession.INSTANCE.getLoginInfo().getAid());

        EMContactListInfo response = api.api.getChatList(dataMap);
        // A null reply fails the same way, through handleError.
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    public void deliver(EMContactListInfo t) {
        this.listener.onResult(t);
    }

    @Override
    public void onSuccess(EMContactListInfo result) {
        this.deliver(result);
    }

    @Override
    public EMContactListInfo loadData() throws Exception {
        return this.fetch();
    }

}
