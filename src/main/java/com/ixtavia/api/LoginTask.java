/*
 * Logs in with a phone number and password and delivers the LoginInfo returned by the server to a
 * Callback.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.LoginInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class LoginTask extends BaseTask {
    private final String phone;
    private final String password;
    private final Callback callback;
    final ApiRequests owner;

    LoginTask(ApiRequests taskRunner, Activity context, ShopApiClient shopApiClient, String loadingText, boolean visible,
              boolean cancelable, boolean finishOnCancel, String phone, String password, Callback callback) {
        super(context, shopApiClient, loadingText, visible, cancelable, finishOnCancel);
        this.owner = taskRunner;
        this.phone = phone;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public LoginInfo loadData() throws Exception {
        Map<String,String> map = new LinkedHashMap<>();
        map.put("phone",phone);
        // Only the MD5 digest of the password, from AppUtils.md5, is sent; the phone number goes
        // as given.
        map.put("password",AppUtils.md5(password));

        LoginInfo loginInfo = owner.api.login(map);
        // A null LoginInfo is thrown as a plain exception instead of being returned.
        if (loginInfo == null) {
            throw new Exception();
        }
        return loginInfo;
    }

    @Override
    public void onSuccess(Object result) {
        deliverLogin((LoginInfo) result);
    }

    /**
     * Passes the cast result to the callback; no session state is stored here.
     */
    public void deliverLogin(LoginInfo result){
        callback.onResult(result);
    }

}
