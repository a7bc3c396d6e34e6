/*
 * Task that registers the logged-in account's aid through registerIm and passes the Response to
 * the listener's onResult.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.common.UserSession;
import com.ixtavia.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class RegisterImTask extends BaseTask<Response> {
    final ApiRequests api;
    private final Callback listener;

    RegisterImTask(
            ApiRequests api,
            Activity activity,
            boolean finishOnCancel,
            final Callback listener) {
        // This constructor shows no progress dialog, so the call cannot be cancelled from the UI,
        // and apiClient stays null.
        super(activity, finishOnCancel);
        this.api = api;
        this.listener = listener;
    }

    public Response fetch() throws Exception {
        Map<String, String> dataMap = new LinkedHashMap<String, String>();
        // Read from UserSession on the background thread; with no LoginInfo set, the resulting
        // exception ends in handleError's generic toast.
        dataMap.put("aid", UserSession.INSTANCE.getLoginInfo().getAid());
        Response response = api.api.registerIm(dataMap);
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
