/*
 * Loads one page of appeals for the id held in sid and delivers the AppealListInfo to a Callback.
 * The request parameters are sid and paging, in that order. A null reply from the client is raised
 * as an exception instead of being delivered.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.AppealListInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class AppealListTask extends BaseTask {
    private final String sid;
    /**
     * The page selector is kept as a String and sent as is, with no parsing or range check here.
     */
    private final String paging;
    private final Callback callback;
    final ApiRequests owner;

    AppealListTask(ApiRequests taskRunner, Activity context, ShopApiClient shopApiClient, String loadingText, boolean visible,
              boolean cancelable, boolean finishOnCancel, String sid, String paging, Callback callback) {
        super(context, shopApiClient, loadingText, visible, cancelable, finishOnCancel);
        this.owner = taskRunner;
        this.sid = sid;
        this.paging = paging;
        this.callback = callback;
    }

    @Override
    public AppealListInfo loadData() throws Exception {
        Map<String,String> map = new LinkedHashMap<>();
        map.put("sid",sid);
        map.put("paging",paging);

        AppealListInfo appealListInfo = owner.api.getAppealList(map);
        if (appealListInfo == null) {
            throw new Exception();
        }
        return appealListInfo;
    }

    @Override
    public void onSuccess(Object result) {
        deliverAppealList((AppealListInfo) result);
    }

    public void deliverAppealList(AppealListInfo result){
        callback.onResult(result);
    }

}
