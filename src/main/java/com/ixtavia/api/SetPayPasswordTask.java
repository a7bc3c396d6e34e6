/*
 * Sets the pay password for the logged-in account: loadData sends the session's aid and the
 * password under pw to setPayPassword. Unlike the other tasks, it also checks the reply code, so
 * only replies with code 1 are returned and can be handed to the callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.exception.ResponseException;
import com.ixtavia.common.UserSession;
import com.ixtavia.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class SetPayPasswordTask extends BaseTask<Response> {

    final ApiRequests api;

    private final String payPassword;

    private final Callback callback;

    SetPayPasswordTask(ApiRequests api, Activity activity, ShopApiClient apiClient, String message,
                  boolean isShowProgress, boolean canGoBack, boolean autoFinish, String payPassword,
                  Callback callback) {
        super(activity, apiClient, message, isShowProgress, canGoBack, autoFinish);
        this.api = api;
        this.payPassword = payPassword;
        this.callback = callback;
    }

    @Override
    public Response loadData() throws Exception {
        Map<String,String> params= new LinkedHashMap<>();
        params.put("aid", UserSession.INSTANCE.getLoginInfo().getAid());
        // The password is sent as given, not passed through AppUtils.md5 as in ChangePasswordTask.
        params.put("pw",payPassword);
        Response result = api.api.setPayPassword(params);
        if (result == null) throw new Exception();
        // any code other than 1 is reported as a failure
        if(result.getCode()!= 1)
            throw new ResponseException(result.getCode(),result.getMsg());
        // Example: a reply with code 0 and a message throws ResponseException(0, message) instead
        // of reaching this return.
        return result;
    }

    @Override
    public void onSuccess(Response result) {
        callback.onResult(result);
    }
}
