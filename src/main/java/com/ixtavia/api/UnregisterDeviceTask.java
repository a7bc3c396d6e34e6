/*
 * Removes a device registration for an account: loadData sends only aid to deleteLogo, turns a
 * null reply into an exception, and onSuccess forwards the Response to the callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class UnregisterDeviceTask extends BaseTask<Response> {

    final ApiRequests api;

    private final String aid;
    private final Callback callback;

    UnregisterDeviceTask(ApiRequests api, Activity activity, ShopApiClient apiClient, String message,
                       boolean isShowProgress, boolean canGoBack, boolean autoFinish,
                       String aid, Callback callback) {
        super(activity, apiClient, message, isShowProgress, canGoBack, autoFinish);
        this.api = api;
        // Unlike DeviceRegisterTask, this task takes an Activity and a callback, so the reply is
        // passed back to the caller.
        this.aid = aid;
        this.callback = callback;
    }

    @Override
    public Response loadData() throws Exception {
        Map<String,String> params= new LinkedHashMap<>();
        params.put("aid",aid);
        Response result = api.api.deleteLogo(params);
        // The reply is returned whatever its code.
        if (result == null) throw new Exception();
        return result;
    }

    @Override
    public void onSuccess(Response result) {
        callback.onResult(result);
    }
}
