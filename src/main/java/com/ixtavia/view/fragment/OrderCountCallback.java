package com.ixtavia.view.fragment;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.OrderManageInfo;

class OrderCountCallback implements Callback {

    final OrderFragment fragment;

    OrderCountCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        OrderManageInfo mess = (OrderManageInfo) data;
        if (mess != null) {
            if (mess.getCode() == 1) {
                fragment.payCountText.setText(new StringBuilder(String.valueOf(mess.getPayCount())).append("件").toString());
                // 待派件
                fragment.dispatchCountText.setText(new StringBuilder(String.valueOf(mess.getDispatchCount())).append("件").toString());
                fragment.refundCountText.setText(new StringBuilder(String.valueOf(mess.getRefundCount())).append("件").toString());
                // 总件数
                fragment.totalCountText.setText(new StringBuilder(String.valueOf(mess.getTotalCount())).append("件").toString());
            } else {
                AppUtils.showToast(mess.getMsg(), false);
            }
        } else {
            AppUtils.showToast("数据异常",false);
        }
    }
}
