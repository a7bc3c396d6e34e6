/*
 * Handles the server reply to an order request made from the detail panel: code 1 shows a success
 * toast, notifies the panel's listener with the Response and returns to the previous page.
 */
package com.ixtavia.view.order;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.Response;

class AcceptOrderCallback implements Callback {
	
	final OrderDetailView panel;

	AcceptOrderCallback(OrderDetailView orderDetailView) {
		this.panel = orderDetailView;
	}

	@Override
	public void onResult(Object result) {
		Response res = (Response)result;
		 if(res!=null){
			 if(res.getCode()==1){
				 AppUtils.showToast("操作成功", false);
				 panel.listener.onResult(res);
				 AppUtils.showPreviousPage(panel.activity, panel.animator);
			 }else{
				 // Any other code shows the server's own message, and the page stays open.
				 AppUtils.showToast(res.getMsg(), false);
			 }
		 }else{
			 AppUtils.showToast("数据异常", false);
		 }
	}
	

}
