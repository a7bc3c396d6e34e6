/*
 * Opens ChatActivity for a comment row's contact button. It passes the comment's aid as the chat
 * user id and a prefilled message built from the logged-in shop name and the comment's order id,
 * price and status text. The activity is started for a result with request code 110.
 */
package com.ixtavia.view.adapter;

import android.content.Intent;
import android.view.View;

import com.ixtavia.callback.AppUtils;
import com.ixtavia.common.UserSession;
import com.ixtavia.view.chart.ChatActivity;

/**
 * click to chat
 */
class CommentContactListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    private final int position;

    CommentContactListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View paramView) {
        Intent i = new Intent(adapter.activity, ChatActivity.class);
        // The "userId" extra is the comment's aid, the chat peer.
        i.putExtra("userId", adapter.comments.get(position).getAid());
        // Builds a single-line summary of labelled fields separated by semicolons. The status code
        // is turned into readable text by AppUtils.orderStatusText, and the shop name requires
        // UserSession to already hold login info.
        String msg = "商户名称：" + UserSession.INSTANCE.getLoginInfo().getShopName() + "; " + "订单编号："
            + adapter.comments.get(position).getOrderId() + "; " + "金额："
            + adapter.comments.get(position).getPrice() + "元; " + "订单状态:"
            + AppUtils.orderStatusText(adapter.comments.get(position).getStatus());
        i.putExtra("msg", msg);
        // Request code 110 is what the launching activity has to match when the chat result comes
        // back.
        adapter.activity.startActivityForResult(i, 110);
    }
}
