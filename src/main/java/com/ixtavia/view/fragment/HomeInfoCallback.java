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
                fragment.totalText.setText(new StringBuilder(String.valueOf(homeInfo.getTotal())).append("元").toString());
                if (UserSession.INSTANCE.getLoginInfo().getType() == 0) {
                    fragment.expressCountText.setText(new StringBuilder(String.valueOf(homeInfo.getExpressCount())).append("件").toString());
                    fragment.returnCountText.setText(new StringBuilder(String.valueOf(homeInfo.getReturnCount())).append("件").toString());
                    fragment.countIcon.setImageResource(R.drawable.iv_unuse);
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

                    fragment.expressTarget = 1;
                    fragment.returnTarget = 8;
                } else {
                    fragment.expressCountText.setText(new StringBuilder(String.valueOf(homeInfo.getAcceptCount())).append("件").toString());
                    fragment.returnCountText.setText(new StringBuilder(String.valueOf(homeInfo.getUnUseCount())).append("件").toString());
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
                AppUtils.showToast(homeInfo.getMsg(), false);
            }
        }
    }
}
