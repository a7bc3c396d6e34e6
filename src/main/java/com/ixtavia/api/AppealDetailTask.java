/*
 * Fetches the details of one appeal by its id and passes the resulting AppealDetailInfo to the
 * caller's Callback. loadData asks owner.api for the data, and onSuccess casts its argument back
 * to AppealDetailInfo before delivering it.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.AppealDetailInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class AppealDetailTask extends BaseTask {
    private final String id;
    private final Callback callback;
    final ApiRequests owner;

    AppealDetailTask(ApiRequests taskRunner, Activity context, ShopApiClient shopApiClient, String loadingText, boolean visible,
              boolean cancelable, boolean finishOnCancel, String id, Callback callback) {
        super(context, shopApiClient, loadingText, visible, cancelable, finishOnCancel);
        this.owner = taskRunner;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public AppealDetailInfo loadData() throws Exception {
        Map<String,String> map = new LinkedHashMap<>();
        map.put("id",id);

        AppealDetailInfo appealDetailInfo = owner.api.getAppealDetail(map);
        // A null reply becomes a plain exception with no message, so null is never returned from
        // here.
        if (appealDetailInfo == null) {
            throw new Exception();
        }
        return appealDetailInfo;
    }

    @Override
    public void onSuccess(Object result) {
        deliverAppealDetail((AppealDetailInfo) result);
    }

    /**
     * Hands the result to the callback unchanged.
     */
    public void deliverAppealDetail(AppealDetailInfo result){
        callback.onResult(result);
    }

}
