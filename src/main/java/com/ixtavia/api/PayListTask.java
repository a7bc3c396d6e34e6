/*
 * Loads one page of payment records: loadData builds sid, type and paging parameters, calls
 * getPayList, throws on a null reply, and onSuccess passes the PayListInfo to the callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.PayListInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class PayListTask extends BaseTask<PayListInfo> {

    final ApiRequests api;

    private final String sid;
    private final String  type;
    private final String paging;

    /**
     * The callback is required: onSuccess calls it without a null check.
     */
    private final Callback callback;

    PayListTask(ApiRequests api, Activity activity, ShopApiClient apiClient, String message,
                  boolean isShowProgress, boolean canGoBack, boolean autoFinish,
                  String sid, String type, String paging, Callback callback) {
        super(activity, apiClient, message, isShowProgress, canGoBack, autoFinish);
        this.api = api;
        this.sid = sid;
        this.type=type;
        this.paging = paging;
        this.callback = callback;
    }
    @Override
    public PayListInfo loadData() throws Exception {
        Map<String,String> params= new LinkedHashMap<>();
        params.put("sid",sid);
        params.put("type",type);
        params.put("paging",paging);
        PayListInfo result = api.api.getPayList(params);
        // Only null is treated as failure here; a reply carrying an error code still reaches the
        // return.
        if (result == null) throw new Exception();
        return result;
    }

    @Override
    public void onSuccess(PayListInfo result) {
        callback.onResult(result);
    }
}
