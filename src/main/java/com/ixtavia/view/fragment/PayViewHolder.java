/*
 * Holds one payment row's views so that PayListAdapter can reuse them through the row's tag.
 * dateLabel shows either the completion label or the awaiting-payment text.
 */
package com.ixtavia.view.fragment;

import android.widget.ImageView;
import android.widget.TextView;

// viewHolder相当于一个储物车
class PayViewHolder {

	final PayListAdapter adapter;
	
	PayViewHolder(PayListAdapter adapter){
		this.adapter=adapter;
	}
	
    TextView  nameText;                // 付款用户名
    TextView  dateText;                // 完成时间
    TextView  dateLabel; 
    TextView  orderIdText;             // 订单号
    TextView  totalText;               // 付款金额
    ImageView icon;                    // 头像
}
