/*
 * Asks the server to cancel the order with the given id and forwards the returned Response to the
 * caller's Callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class CancelOrderTask extends BaseTask {
    private final String id;
    private final Callback callback;
    final ApiRequests owner;

    CancelOrderTask(ApiRequests taskRunner, Activity context, ShopApiClient shopApiClient, String loadingText, boolean visible,
              boolean cancelable, boolean finishOnCancel, String id, Callback callback) {
        super(context, shopApiClient, loadingText, visible, cancelable, finishOnCancel);
        this.owner = taskRunner;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public Response loadData() throws Exception {
        Map<String,String> map = new LinkedHashMap<>();
        // The request carries a single parameter, id.
        map.put("id",id);

        Response response = owner.api.cancelOrder(map);
        // A null Response is raised as an exception rather than delivered.
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    @Override
    public void onSuccess(Object result) {
        deliverById((Response) result);
    }

    /**
     * Receives the result already cast in onSuccess and passes it on without checking its
     * contents.
     */
    public void deliverById(Response result){
        callback.onResult(result);
    }

}
