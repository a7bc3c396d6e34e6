/*
 * Click handler that opens the logistics page for an order when its detail data carries a tracking
 * link, and otherwise shows a toast saying there is no logistics information.
 */
package com.ixtavia.view.order;

import android.view.View;

import com.ixtavia.R;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.OrderDetailInfo;

class LogisticsClickListener implements View.OnClickListener {
	
	private final OrderDetailInfo result;
	
	final OrderDetailView panel;

	LogisticsClickListener(OrderDetailView orderDetailView,
			OrderDetailInfo orderDetailInfo) {
		this.panel = orderDetailView;
		result = orderDetailInfo;
	}

	@Override
	public void onClick(View v) {
		if(result.getTurn_url() != null && !result.getTurn_url().equals("")){
			 // The animations are set before the new page is added and shown, so this step uses
			 // the push-right transition.
			 panel.animator.setInAnimation(panel.activity, R.anim.push_right_in);  
			 panel.animator.setOutAnimation(panel.activity, R.anim.push_right_out);
			 panel.animator.addView(new LogisticsView(panel.activity, panel.animator, result.getTurn_url()).getRootView());
			 panel.animator.showNext();
		 }else{
			 AppUtils.showToast("没有物流信息", false);
		 }
	}
	
}
