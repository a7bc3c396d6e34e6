/*
 * Processes page one of orders fetched after a status tab click. On code 1 it updates the summary,
 * appends the orders to the list view's shared list, which the tab listener cleared before the
 * request, then attaches or refreshes the adapter and turns load-more on or off.
 */
package com.ixtavia.view.order;

import android.view.View;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.OrderInfo;
import com.ixtavia.model.OrderListInfo;
import com.ixtavia.view.adapter.OrderListAdapter;

class OrderListQueryCallback implements Callback {

	final StatusTabClickListener tabListener;

	OrderListQueryCallback(StatusTabClickListener statusTabClickListener) {
		this.tabListener = statusTabClickListener;
	}

	@Override
	public void onResult(Object result) {
		OrderListInfo info = (OrderListInfo)result;
		if(info!=null){
			if(info.getCode()==1){
				tabListener.orderListView.showSummary(info);
				if(info.getOrderList()!=null&&info.getOrderList().size()>0){
					for(OrderInfo order : info.getOrderList()){
						tabListener.orderListView.orders.add(order);
					}
				}
				if(tabListener.orderListView.adapter==null){
					// The first adapter built here gets a reload callback that reruns loadOrders
					// on the list view.
					tabListener.orderListView.adapter = new OrderListAdapter(tabListener.orderListView.activity,tabListener.orderListView.orders, tabListener.orderListView.viewAnimator, new OrderListReloadCallback(this));
					tabListener.orderListView.listView.setAdapter(tabListener.orderListView.adapter);
				}else{
					tabListener.orderListView.adapter.notifyDataSetChanged();
				}
				// getCnt is the total across all pages, parsed as an integer: with cnt "25" and 20
				// orders loaded, the footer and pull-to-load stay on; at 25 both are turned off.
				if(tabListener.orderListView.orders.size()>=Integer.valueOf(info.getCnt())){
					tabListener.orderListView.listView.setFooterInvisible();
					tabListener.orderListView.listView.setPullLoadEnable(false);
				}else{
					tabListener.orderListView.listView.setFooterVisible();
					tabListener.orderListView.listView.setPullLoadEnable(true);
				}
			}else{
				// A non-1 code hides the list and shows the empty text; StatusTabClickListener
				// restores both on the next tab click.
				tabListener.orderListView.listView.setVisibility(View.GONE);
				tabListener.orderListView.emptyView.setVisibility(View.VISIBLE);
			}
		}else{
			AppUtils.showToast("数据异常", false);
		}
	}

}
