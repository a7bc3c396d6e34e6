package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class LogoutTask extends BaseTask<Response> {

    final TaskRunner2 api;

    private final String aid;
    private final Callback<Response> callback;

    LogoutTask(TaskRunner2 api, Activity activity, ShopApiClient apiClient, String message,
                       boolean isShowProgress, boolean canGoBack, boolean autoFinish,
                       String aid, Callback<Response> callback) {
        super(activity, apiClient, message, isShowProgress, canGoBack, autoFinish);
        this.api = api;
        this.aid = aid;
        this.callback = callback;
    }

    @Override
    public Response execute() throws Exception {
        Map<String,String> params= new LinkedHashMap<>();
        params.put("aid",aid);
        Response result = api.shopApi.deleteLogo(params);
        if (result == null) throw new Exception();
        return result;
    }

    @Override
    public void deliver(Response result) {
        callback.onResult(result);
    }
}
