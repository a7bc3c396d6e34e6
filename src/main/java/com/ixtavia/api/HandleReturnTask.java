/*
 * Sends a return-handling request for an order, made of its id and a type value, and passes the
 * server's Response to a Callback. loadData builds the parameters and calls
 * owner.api.handleReturn, and onSuccess casts the result back to Response.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class HandleReturnTask extends BaseTask {
    private final String id;
    /**
     * Passed through as the type parameter without any check of its value.
     */
    private final String type;
    private final Callback callback;
    final ApiRequests owner;

    HandleReturnTask(ApiRequests taskRunner, Activity context, ShopApiClient shopApiClient, String loadingText, boolean visible,
              boolean cancelable, boolean finishOnCancel, String id, String type, Callback callback) {
        super(context, shopApiClient, loadingText, visible, cancelable, finishOnCancel);
        this.owner = taskRunner;
        this.id = id;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Response loadData() throws Exception {
        Map<String,String> map = new LinkedHashMap<>();
        map.put("id",id);
        map.put("type",type);

        Response response = owner.api.handleReturn(map);
        // Turns a null reply into an exception instead of returning it.
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    @Override
    public void onSuccess(Object result) {
        deliverOrderAction((Response) result);
    }

    public void deliverOrderAction(Response result){
        callback.onResult(result);
    }

}
