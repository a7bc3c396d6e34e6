/*
 * Sends a price change for an order, given by id, type and the new price, and delivers the
 * server's Response to a Callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class PriceTask extends BaseTask {
    private final String id;
    private final String type;
    /**
     * The new price stays a String and is sent exactly as passed in, with no number parsing or
     * format check here.
     */
    private final String price;
    private final Callback callback;
    final ApiRequests owner;

    PriceTask(ApiRequests taskRunner, Activity context, ShopApiClient shopApiClient, String loadingText, boolean visible,
              boolean cancelable, boolean finishOnCancel, String id, String type, String price, Callback callback) {
        super(context, shopApiClient, loadingText, visible, cancelable, finishOnCancel);
        this.owner = taskRunner;
        this.id = id;
        this.type = type;
        this.price = price;
        this.callback = callback;
    }

    @Override
    public Response loadData() throws Exception {
        // The parameters go out in the order id, type, price, as kept by the LinkedHashMap.
        Map<String,String> map = new LinkedHashMap<>();
        map.put("id",id);
        map.put("type",type);
        map.put("price",price);

        Response response = owner.api.changePrice(map);
        // A null Response is turned into a thrown exception.
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    @Override
    public void onSuccess(Object result) {
        deliverPrice((Response) result);
    }

    public void deliverPrice(Response result){
        callback.onResult(result);
    }

}
