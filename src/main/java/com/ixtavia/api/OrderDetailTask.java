/*
 * Fetches the details of one order by id through owner.api.getOrderDetail and hands the
 * OrderDetailInfo to the caller's Callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.OrderDetailInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class OrderDetailTask extends BaseTask {
    private final String id;
    private final Callback callback;
    final ApiRequests owner;

    OrderDetailTask(ApiRequests taskRunner, Activity context, ShopApiClient shopApiClient, String loadingText, boolean visible,
              boolean cancelable, boolean finishOnCancel, String id, Callback callback) {
        super(context, shopApiClient, loadingText, visible, cancelable, finishOnCancel);
        this.owner = taskRunner;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public OrderDetailInfo loadData() throws Exception {
        // The request map holds a single entry, id, taken unchanged from the constructor.
        Map<String,String> map = new LinkedHashMap<>();
        map.put("id",id);

        OrderDetailInfo orderDetailInfo = owner.api.getOrderDetail(map);
        // A null from the client becomes an exception with no message.
        if (orderDetailInfo == null) {
            throw new Exception();
        }
        return orderDetailInfo;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast matches the type loadData returns, and any other object here would throw
        // ClassCastException.
        deliverOrderDetail((OrderDetailInfo) result);
    }

    public void deliverOrderDetail(OrderDetailInfo result){
        callback.onResult(result);
    }

}
