/*
 * Task that tells setChatList about a conversation from the logged-in account to toId and hands
 * the Response to the listener's onResult.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.common.UserSession;
import com.ixtavia.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class SetChatListTask extends BaseTask<Response> {
    final ApiRequests api;
    private final String toId;
    private final Callback listener;

    SetChatListTask(
            ApiRequests api,
            Activity activity,
            boolean finishOnCancel, String toId, final Callback listener) {
        // No progress dialog or cancel listener is created, because the short constructor leaves
        // showLoading false.
        super(activity, finishOnCancel);
        this.api = api;
        this.toId = toId;
        this.listener = listener;
    }

    public Response fetch() throws Exception {
        Map<String, String> dataMap = new LinkedHashMap<String, String>();
        // from_id is the session's aid, read when loadData runs. It is put before to_id, and
        // LinkedHashMap keeps that order.
        dataMap.put("from_id", UserSession.INSTANCE.getLoginInfo().getAid());
        dataMap.put("to_id", toId);
        Response response = api.api.setChatList(dataMap);
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    public void deliver(Response t) {
        this.listener.onResult(t);
    }

    @Override
    public void onSuccess(Response result) {
        this.deliver(result);
    }

    @Override
    public Response loadData() throws Exception {
        return this.fetch();
    }

}
