/*
 * Marks an order as shipped by sending its id with a sender name and a shipping number, then
 * passes the server's Response to a Callback.
 */
package com.ixtavia.api;

import android.app.Activity;
import android.util.Log;

import com.ixtavia.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class ShipmentTask extends BaseTask {
    private final String sendName;
    private final String sendNum;
    private final String id;
    private final Callback callback;
    final ApiRequests owner;

    /**
     * Takes sendName and sendNum before id, and ApiRequests.shipOrder passes them in this order.
     */
    ShipmentTask(ApiRequests taskRunner, Activity context, ShopApiClient shopApiClient, String loadingText, boolean visible,
              boolean cancelable, boolean finishOnCancel, String sendName, String sendNum, String id, Callback callback) {
        super(context, shopApiClient, loadingText, visible, cancelable, finishOnCancel);
        this.owner = taskRunner;
        this.sendName = sendName;
        this.sendNum = sendNum;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public Response loadData() throws Exception {
        // Both values are written to the error log before the request is built.
        Log.e("send_name",sendName);
        Log.e("send_num",sendNum);
        Map<String,String> map = new LinkedHashMap<>();
        // The fields become the request keys id, send_name and send_num, in that order.
        map.put("id",id);
        map.put("send_name",sendName);
        map.put("send_num",sendNum);

        Response response = owner.api.dispatchGoods(map);
        // A null reply from dispatchGoods is raised as an exception.
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    @Override
    public void onSuccess(Object result) {
        deliverSend((Response) result);
    }

    public void deliverSend(Response result){
        callback.onResult(result);
    }

}
