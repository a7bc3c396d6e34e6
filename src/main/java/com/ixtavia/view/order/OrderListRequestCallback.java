/*
 * Handles the first order-list result for OrderListView. On code 1 it shows the summary and
 * appends the returned orders. It then creates and attaches the adapter on first use, or otherwise
 * notifies the adapter, and sets the footer and load-more state from the reported count. A code
 * other than 1 hides the list and shows the empty view, and a null result shows a toast.
 */
package com.ixtavia.view.order;

import android.view.View;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.OrderInfo;
import com.ixtavia.model.OrderListInfo;
import com.ixtavia.view.adapter.OrderListAdapter;

class OrderListRequestCallback implements Callback {

	final OrderListView orderListView;

	OrderListRequestCallback(OrderListView orderListView) {
		this.orderListView = orderListView;
	}

	@Override
	public void onResult(Object result) {
		OrderListInfo info = (OrderListInfo)result;
		if(info!=null){
			if(info.getCode()==1){
				orderListView.showSummary(info);
				if(info.getOrderList()!=null&&info.getOrderList().size()>0){
					for(OrderInfo order : info.getOrderList()){
						// Orders are appended to the existing list rather than replacing it, so a
						// reload must clear orderListView.orders first or rows repeat.
						orderListView.orders.add(order);
					}
				}
				if(orderListView.adapter==null){
					orderListView.adapter = new OrderListAdapter(orderListView.activity, orderListView.orders, orderListView.viewAnimator, new OrderListRefreshCallback(orderListView));
					orderListView.listView.setAdapter(orderListView.adapter);
				}else{
					orderListView.adapter.notifyDataSetChanged();
				}
				if(orderListView.orders.size()>=Integer.valueOf(info.getCnt())){
					orderListView.listView.setFooterInvisible();
					orderListView.listView.setPullLoadEnable(false);
				}else{
					orderListView.listView.setFooterVisible();
					orderListView.listView.setPullLoadEnable(true);
				}
			}else{
				orderListView.listView.setVisibility(View.GONE);
				orderListView.emptyView.setVisibility(View.VISIBLE);
			}
		}else{
			AppUtils.showToast("数据异常", false);
		}
	}

}
