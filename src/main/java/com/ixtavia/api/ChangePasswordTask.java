/*
 * Changes the logged-in user's password: loadData builds a request from the session's aid and the
 * old and new passwords, both passed through AppUtils.md5, calls changePassword, and onSuccess
 * forwards the reply to the callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.callback.AppUtils;
import com.ixtavia.common.UserSession;
import com.ixtavia.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class ChangePasswordTask extends BaseTask<Response> {

    final ApiRequests api;

    private final String password;
    private final String newPassword;

    private final Callback callback;

    ChangePasswordTask(ApiRequests api, Activity activity, ShopApiClient apiClient, String message,
                       boolean isShowProgress, boolean canGoBack, boolean autoFinish,
                       String password, String newPassword, Callback callback) {
        super(activity, apiClient, message, isShowProgress, canGoBack, autoFinish);
        this.api = api;
        this.password = password;
        this.newPassword = newPassword;
        this.callback = callback;
    }

    @Override
    public Response loadData() throws Exception {
        Map<String,String> params= new LinkedHashMap<>();
        // The aid is read from UserSession when loadData runs, not at construction, and the result
        // of getLoginInfo() is dereferenced, so it must not be null at that point.
        params.put("aid", UserSession.INSTANCE.getLoginInfo().getAid());
        params.put("password", AppUtils.md5(password));
        params.put("newPassword",AppUtils.md5(newPassword));
        Response result = api.api.changePassword(params);
        // The reply is returned whatever its code; only a null reply becomes an exception.
        if (result == null) throw new Exception();
        return result;
    }

    @Override
    public void onSuccess(Response result) {
        callback.onResult(result);
    }
}
