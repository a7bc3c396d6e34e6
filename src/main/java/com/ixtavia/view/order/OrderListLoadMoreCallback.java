/*
 * Handles a load-more result for OrderListView. On code 1 it appends the returned orders,
 * refreshes the adapter, and keeps the footer and loading enabled only while fewer orders are held
 * than the reported count. Any other code shows the message as a toast. stopLoadMore runs in every
 * case, so the list can load again.
 */
package com.ixtavia.view.order;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.OrderInfo;
import com.ixtavia.model.OrderListInfo;

class OrderListLoadMoreCallback implements Callback {

	final OrderListView orderListView;

	OrderListLoadMoreCallback(OrderListView orderListView) {
		this.orderListView = orderListView;
	}

	@Override
	public void onResult(Object result) {
		OrderListInfo info = (OrderListInfo)result;
		if(info!=null){
			if(info.getCode()==1){
				if(info.getOrderList()!=null&&info.getOrderList().size()>0){
					for(OrderInfo order : info.getOrderList()){
						orderListView.orders.add(order);
					}
				}
				orderListView.adapter.notifyDataSetChanged();
				// For example, 20 orders held with a count of 20 hides the footer and disables
				// loading, while 10 held keeps both on.
				if(orderListView.orders.size()>=Integer.valueOf(info.getCnt())){
					orderListView.listView.setFooterInvisible();
					orderListView.listView.setPullLoadEnable(false);
				}else{
					orderListView.listView.setFooterVisible();
					orderListView.listView.setPullLoadEnable(true);
				}
			}else{
				AppUtils.showToast(info.getMsg(), false);
			}
		}else{
			AppUtils.showToast("数据异常", false);
		}
		orderListView.listView.stopLoadMore();
	}

}
