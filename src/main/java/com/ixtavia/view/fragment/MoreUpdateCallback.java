/*
 * Handles a version-check result for MoreFragment. A code-1 result with a non-empty download URL
 * opens the update prompt on the fragment's activity, and code 1 with no URL shows the server
 * message. Any other code shows a network-error toast, and null does nothing.
 */
package com.ixtavia.view.fragment;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.update.UpdateManager;
import com.ixtavia.model.UpdateInfo;

class MoreUpdateCallback implements Callback {

    final MoreFragment fragment;

    MoreUpdateCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        UpdateInfo updateInfo = (UpdateInfo) data;
        if (updateInfo != null) {
            if (updateInfo.getCode() == 1) {
                if (updateInfo.getUrl() != null && !updateInfo.getUrl().equals("")) {
                    UpdateManager.getInstance().showUpdate(fragment.getActivity(), updateInfo);
                } else {
                    AppUtils.showToast(updateInfo.getMsg(), false);
                }
            } else {
                AppUtils.showToast("联网异常", false);
            }
        }
    }
}
