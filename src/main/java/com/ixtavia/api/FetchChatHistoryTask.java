/*
 * Task that loads chat history between aid and toId, starting at cursor, through getChatHistory,
 * and delivers the EMChatHistoryListInfo to the listener's onResult.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.EMChatHistoryListInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class FetchChatHistoryTask extends BaseTask<EMChatHistoryListInfo> {
    final ApiRequests api;

    private final String aid;
    private final String toId;
    private final String cursor;
    private final Callback listener;

    FetchChatHistoryTask(
            ApiRequests api,
            Activity activity, ShopApiClient apiClient,
            String message, boolean showLoading,
            boolean cancelable, boolean finishOnCancel,
            String aid, String toId, String cursor,
            final Callback listener) {
        super(activity, apiClient, message, showLoading, cancelable, finishOnCancel);
        this.api = api;

        this.aid = aid;
        this.toId = toId;
        this.cursor = cursor;
        this.listener = listener;
    }

    public EMChatHistoryListInfo fetch() throws Exception {
        // Parameters go out in insertion order: aid, to_id, cursor.
        Map<String, String> dataMap = new LinkedHashMap<String, String>();
        dataMap.put("aid", aid);
        dataMap.put("to_id", toId);
        dataMap.put("cursor", cursor);
        EMChatHistoryListInfo response = api.api.getChatHistory(dataMap);
        // A null result is raised as a plain Exception, so TaskRunner routes it to handleError and
        // the listener is not called.
        if (response == null) {
            throw new Exception();
        }
        return response;
    }

    /**
     * Called through onSuccess on the main thread after a load that was not cancelled and threw
     * nothing.
     */
    public void deliver(EMChatHistoryListInfo t) {
        this.listener.onResult(t);
    }

    @Override
    public void onSuccess(EMChatHistoryListInfo result) {
        this.deliver(result);
    }

    @Override
    public EMChatHistoryListInfo loadData() throws Exception {
        return this.fetch();
    }

}
