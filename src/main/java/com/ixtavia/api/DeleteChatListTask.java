/*
 * Task that posts aid and to_id to deleteChatList through the api field of ApiRequests and passes
 * the returned Response to the listener's onResult; loadData and onSuccess just forward to fetch
 * and deliver.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class DeleteChatListTask extends BaseTask<Response> {
    final ApiRequests api;
    private final String aid;

    private final String toId;
    private final Callback listener;

    DeleteChatListTask(
            ApiRequests api,
            Activity activity, ShopApiClient apiClient,
            String message, boolean showLoading,
            boolean cancelable, boolean finishOnCancel,
            String aid, String toId,
            final Callback listener) {
        super(activity, apiClient, message, showLoading, cancelable, finishOnCancel);
        this.api = api;
        this.aid = aid;
        this.toId = toId;
        this.listener = listener;
    }

    public Response fetch() throws Exception {
        // A LinkedHashMap keeps the parameters in the order they are put: aid, then to_id.
        Map<String, String> dataMap = new LinkedHashMap<String, String>();
        dataMap.put("aid", aid);
        dataMap.put("to_id", toId);
        Response response = api.api.deleteChatList(dataMap);
        // A null reply becomes a bare Exception, which TaskRunner catches and BaseTask.handleError
        // reports with its generic network-error toast.
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    public void deliver(Response t) {
        this.listener.onResult(t);
    }

    @Override
    public void onSuccess(Response result) {
        this.deliver(result);
    }

    @Override
    public Response loadData() throws Exception {
        return this.fetch();
    }

}
