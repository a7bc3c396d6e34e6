/*
 * Fills the home screen of the given MainFragment from a HomeInfo result and stores the balance in
 * the shared login session. When the code is 1, the login type decides which counts, icon and
 * navigation targets the fragment gets. Any other code only toasts the server message, and a null
 * result changes nothing.
 */
package com.ixtavia.view.fragment;

import com.ixtavia.R;
import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.common.UserSession;
import com.ixtavia.model.HomeInfo;

class HomeInfoCallback implements Callback {

    final MainFragment fragment;

    HomeInfoCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        HomeInfo homeInfo = (HomeInfo) data;
        if (homeInfo != null) {
            if (homeInfo.getCode() == 1) {
                fragment.totalText.setText(homeInfo.getTotal() + "元");
                // Login type 0 shows the express and return counts with targets 1 and 8. Every
                // other type shows the accept and unused counts with targets 2 and 3.
                if (UserSession.INSTANCE.getLoginInfo().getType() == 0) {
                    fragment.expressCountText.setText(homeInfo.getExpressCount() + "件");
                    fragment.returnCountText.setText(homeInfo.getReturnCount() + "件");
                    fragment.countIcon.setImageResource(R.drawable.iv_unuse);
                    // A null or empty account is stored as "0", so the balance shown and saved is
                    // never blank. For example, an account of "" is displayed as 余额0元.
                    if (homeInfo.getAccount() != null) {
                        if (homeInfo.getAccount().equals("")) {
                            fragment.balanceText.setText("余额" + "0" + "元");
                            UserSession.INSTANCE.getLoginInfo().setAccount("0");
                        } else {
                            fragment.balanceText.setText("余额" + homeInfo.getAccount() + "元");
                            UserSession.INSTANCE.getLoginInfo().setAccount(homeInfo.getAccount());
                        }
                    } else {
                        fragment.balanceText.setText("余额" + "0" + "元");
                        UserSession.INSTANCE.getLoginInfo().setAccount("0");
                    }
                    // Rewrites the label from the session value just stored, so the text always
                    // matches the account that later readers of the session see.
                    fragment.balanceText.setText("余额" + UserSession.INSTANCE.getLoginInfo().getAccount() + "元");

                    // The targets are written only after the code-1 check, so a failed result
                    // keeps the fragment's previous targets.
                    fragment.expressTarget = 1;
                    fragment.returnTarget = 8;
                } else {
                    fragment.expressCountText.setText(homeInfo.getAcceptCount() + "件");
                    fragment.returnCountText.setText(homeInfo.getUnUseCount() + "件");
                    fragment.countIcon.setImageResource(R.drawable.iv_return);

                    fragment.expressTarget = 2;
                    fragment.returnTarget = 3;

                    if (homeInfo.getAccount() != null) {
                        if (homeInfo.getAccount().equals("")) {
                            fragment.balanceText.setText("余额" + "0" + "元");
                            UserSession.INSTANCE.getLoginInfo().setAccount("0");
                        } else {
                            fragment.balanceText.setText("余额" + homeInfo.getAccount() + "元");
                            UserSession.INSTANCE.getLoginInfo().setAccount(homeInfo.getAccount());
                        }
                    } else {
                        fragment.balanceText.setText("余额" + "0" + "元");
                        UserSession.INSTANCE.getLoginInfo().setAccount("0");
                    }
                    fragment.balanceText.setText("余额" + UserSession.INSTANCE.getLoginInfo().getAccount() + "元");
                }

            } else {
                // A code other than 1 leaves every label and the session account untouched and
                // only shows the server message.
                AppUtils.showToast(homeInfo.getMsg(), false);
            }
        }
    }
}
