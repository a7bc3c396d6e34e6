/*
 * Checks for an app update by sending the current version to owner.api.checkVersion, and passes
 * the UpdateInfo it returns to a Callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.UpdateInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class UpdateTask extends BaseTask {
    /**
     * The version string from the caller, sent as the currentVersion parameter.
     */
    private final String currentVersion;
    private final Callback callback;
    final ApiRequests owner;

    UpdateTask(ApiRequests taskRunner, Activity context, ShopApiClient shopApiClient, String loadingText, boolean visible,
              boolean cancelable, boolean finishOnCancel, String currentVersion, Callback callback) {
        super(context, shopApiClient, loadingText, visible, cancelable, finishOnCancel);
        this.owner = taskRunner;
        this.currentVersion = currentVersion;
        this.callback = callback;
    }

    @Override
    public UpdateInfo loadData() throws Exception {
        Map<String,String> map = new LinkedHashMap<>();
        map.put("currentVersion",currentVersion);

        UpdateInfo updateInfo = owner.api.checkVersion(map);
        // A null from the client is thrown as an exception rather than delivered.
        if (updateInfo == null) {
            throw new Exception();
        }
        return updateInfo;
    }

    @Override
    public void onSuccess(Object result) {
        deliverUpdate((UpdateInfo) result);
    }

    /**
     * Delivers the cast UpdateInfo unchanged; this class makes no version comparison.
     */
    public void deliverUpdate(UpdateInfo result){
        callback.onResult(result);
    }

}
