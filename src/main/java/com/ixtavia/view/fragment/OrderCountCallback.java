/*
 * Writes the order summary counts from an OrderManageInfo result into OrderFragment's four labels,
 * each followed by the piece-count suffix. A code-1 result updates all four labels and any other
 * code toasts the server message. Unlike the other callbacks in this package, a null result shows
 * a data-error toast.
 */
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
        OrderManageInfo info = (OrderManageInfo) data;
        if (info != null) {
            if (info.getCode() == 1) {
                fragment.payCountText.setText(info.getPayCount() + "件");
                // 待派件
                fragment.dispatchCountText.setText(info.getDispatchCount() + "件");
                fragment.refundCountText.setText(info.getRefundCount() + "件");
                // 总件数
                fragment.totalCountText.setText(info.getTotalCount() + "件");
            } else {
                AppUtils.showToast(info.getMsg(), false);
            }
        } else {
            AppUtils.showToast("数据异常",false);
        }
    }
}
