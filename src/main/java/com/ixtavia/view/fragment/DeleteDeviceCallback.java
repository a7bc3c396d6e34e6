/*
 * Handles the result of a device deletion request: a response with code 1 is only logged, any
 * other non-null response has its message shown as a toast, and a null result is ignored.
 */
package com.ixtavia.view.fragment;

import android.util.Log;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.Response;

class DeleteDeviceCallback implements Callback {

    final MoreFragment fragment;

    DeleteDeviceCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        Response response = (Response) data;
        if (response != null && response.getCode() == 1) {
            Log.i("devices", "del success");
        } else if (response != null) {
            AppUtils.showToast(response.getMsg(), false);
        }
    }
}
