/*
 * Receives the carrier picked for the detail panel, stores it as the panel's selected express and
 * shows its name. It then adjusts the logistics input for that carrier.
 */
package com.ixtavia.view.order;

import android.view.View;

import com.ixtavia.api.ResultCallback;
import com.ixtavia.model.WuliuList;

class ShippingInfoCallback implements ResultCallback {
	
	final OrderDetailView panel;

	ShippingInfoCallback(OrderDetailView orderDetailView) {
		this.panel = orderDetailView;
	}

	@Override
	public void onResult(Object result) {
		// A null result leaves the earlier selection and inputs unchanged.
		if(result!=null){
			panel.selectedExpress = (WuliuList)result;
			panel.logisticsNameText.setText(panel.selectedExpress.getSend_value());
			// One fixed label for self delivery asks for a phone number and hides the camera
			// frame; every other carrier asks for a waybill number.
			if(panel.selectedExpress.getSend_value().equals("自行送货")){
				panel.logisticsCommentInput.setHint("请输入联系电话");
				panel.logisticsCameraFrame.setVisibility(View.GONE);
			}else{
				panel.logisticsCommentInput.setHint("运单号");
				panel.logisticsCameraFrame.setVisibility(View.VISIBLE);
			}
		}
	}

}
