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
                fragment.payCountText.setText(mess.getPayCount() + "件");
                // 待派件
                fragment.dispatchCountText.setText(mess.getDispatchCount() + "件");
                fragment.refundCountText.setText(mess.getRefundCount() + "件");
                // 总件数
                fragment.totalCountText.setText(mess.getTotalCount() + "件");
            } else {
                AppUtils.showToast(mess.getMsg(), false);
            }
        } else {
            AppUtils.showToast("数据异常",false);
        }
    }
}
