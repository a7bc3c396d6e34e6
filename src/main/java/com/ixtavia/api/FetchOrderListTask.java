/*
 * Task that requests a page of orders filtered by sid, status and type through getOrderList and
 * hands the OrderListInfo to the listener's onResult.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.OrderListInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class FetchOrderListTask extends BaseTask<OrderListInfo> {
    final ApiRequests api;
    private final String sid;
    private final String status;
    private final String type;

    private final int paging;
    private final Callback listener;

    FetchOrderListTask(
            ApiRequests api,
            Activity activity, ShopApiClient apiClient,
            String message, boolean showLoading,
            boolean cancelable, boolean finishOnCancel, String sid, String status, String type,
            int paging,
            final Callback listener) {
        super(activity, apiClient, message, showLoading, cancelable, finishOnCancel);
        this.api = api;
        this.sid = sid;
        this.status = status;
        this.type = type;
        this.paging = paging;
        this.listener = listener;
    }

    public OrderListInfo fetch() throws Exception {
        Map<String, String> dataMap = new LinkedHashMap<String, String>();
        dataMap.put("sid", sid);
        dataMap.put("status", status);
        dataMap.put("type", type);
        // Concatenating with an empty string turns the int into decimal text, so paging 3 is sent
        // as "3"; insertion order makes it the last of the four parameters.
        dataMap.put("paging", paging + "");
        OrderListInfo response = api.api.getOrderList(dataMap);
        // A null result becomes a plain Exception and reaches handleError instead of the listener.
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    /**
     * Runs on the main thread via onSuccess, only for a load that was not cancelled and threw
     * nothing.
     */
    public void deliver(OrderListInfo t) {
        this.listener.onResult(t);
    }

    @Override
    public void onSuccess(OrderListInfo result) {
        this.deliver(result);
    }

    @Override
    public OrderListInfo loadData() throws Exception {
        return this.fetch();
    }

}
