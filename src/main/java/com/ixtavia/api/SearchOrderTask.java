/*
 * Searches orders by keyword: loadData sends sid, keyword and paging to searchOrder, a null reply
 * becomes an exception, and onSuccess passes the OrderListInfo to the callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.OrderListInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class SearchOrderTask extends BaseTask<OrderListInfo> {

    final ApiRequests api;

    private final String sid;
    /**
     * keyword is sent as given; an empty or null keyword is not filtered out before the request.
     */
    private final String  keyword;
    private final String paging;

    private final Callback callback;

    SearchOrderTask(ApiRequests api, Activity activity, ShopApiClient apiClient, String message,
                          boolean isShowProgress, boolean canGoBack, boolean autoFinish,
                          String sid, String keyword, String paging, Callback callback) {
        super(activity, apiClient, message, isShowProgress, canGoBack, autoFinish);
        this.api = api;
        this.sid = sid;
        this.keyword=keyword;
        this.paging = paging;
        this.callback = callback;
    }

    @Override
    public OrderListInfo loadData() throws Exception {
        // The parameters have the same shape as in PayListTask and CommentListTask, with keyword
        // in the second slot instead of type.
        Map<String,String> params= new LinkedHashMap<>();
        params.put("sid",sid);
        params.put("keyword",keyword);
        params.put("paging",paging);
        OrderListInfo result = api.api.searchOrder(params);
        if (result == null) throw new Exception();
        return result;
    }
    @Override
    public void onSuccess(OrderListInfo result) {
        callback.onResult(result);
    }
}
