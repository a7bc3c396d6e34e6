/*
 * Submits a charge request: the constructor stores the account id, amount, pay type, number fields
 * and pay password as strings, loadData sends them with a fixed user_from value of "1" to
 * getOutcharge, and onSuccess passes the ChargeInfo reply to the callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.model.ChargeInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class ChargeTask extends BaseTask<ChargeInfo> {

    final ApiRequests api;

    private final String  aid;
    private final String  money;
    private final String  payType;
    private final String numName;
    private final String num;
    private final String payPassword;
    private final Callback callback;

    /**
     * All request values arrive as strings and are sent unchanged; none is checked or converted
     * here, so money is sent exactly as the caller formatted it.
     */
    ChargeTask(ApiRequests api, Activity activity, ShopApiClient apiClient, String message,
                boolean isShowProgress, boolean canGoBack, boolean autoFinish,
                String aid, String money, String payType, String numName, String num, String payPassword,
                Callback callback) {
        super(activity, apiClient, message, isShowProgress, canGoBack, autoFinish);
        this.api = api;
        this.aid = aid;
        this.money=money;
        this. payType=payType;
        this.numName=numName;
        this.num=num;
        this.payPassword=payPassword;
        this.callback = callback;
    }
    @Override
    public ChargeInfo loadData() throws Exception {
        Map<String,String > params= new LinkedHashMap<>();
        params.put("aid", aid);
        params.put("money", money);
        params.put("paytype", payType);
        params.put("numName",numName);
        params.put("num",num);
        // The pay password goes under the key payPassWorld as given, unlike ChangePasswordTask,
        // which passes its passwords through AppUtils.md5.
        params.put("payPassWorld",payPassword);
        params.put("user_from","1");
        ChargeInfo result = api.api.getOutcharge(params);
        if (result == null) throw new Exception();
        return result;
    }

    @Override
    public void onSuccess(ChargeInfo result) {
        callback.onResult(result);
    }
}
