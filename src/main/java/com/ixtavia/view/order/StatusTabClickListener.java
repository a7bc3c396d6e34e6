/*
 * Handles clicks on the order list's status tabs. It maps the tab's tag to a status index,
 * repaints the tab highlight, resets paging and the shared orders list, and requests page one for
 * that status. OrderListQueryCallback processes the reply.
 */
package com.ixtavia.view.order;

import android.view.View;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.common.UserSession;

class StatusTabClickListener implements View.OnClickListener {

	private final TextView tabView;
	
	final OrderListView orderListView;

	StatusTabClickListener(OrderListView orderListView, TextView tabView) {
		this.orderListView = orderListView;
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		// The list and empty text are restored on every click, even on the current tab, which
		// undoes a list hidden by a failed query.
		orderListView.listView.setVisibility(View.VISIBLE);
		orderListView.emptyView.setVisibility(View.GONE);
		// Tags are tab positions, so tab 0 gives status -1 and tab 8 gives 7; clicking the tab
		// that is already selected does nothing more.
		int statusIndex = ((Integer) tabView.getTag()).intValue()-1;
		if(statusIndex != orderListView.statusIndex){
			orderListView.statusIndex = statusIndex;
			for(int i = 0;i<orderListView.indicatorViews.size();i++){
				if(i==(statusIndex + 1)){
					orderListView.indicatorViews.get(i).setVisibility(View.VISIBLE);
					orderListView.tabTextViews.get(i).setTextColor(orderListView.activity.getResources().getColor(R.color.color_orange));
				}else{
					orderListView.indicatorViews.get(i).setVisibility(View.INVISIBLE);
					orderListView.tabTextViews.get(i).setTextColor(orderListView.activity.getResources().getColor(R.color.color_blank));
				}
			}
			orderListView.pageNo = 1;
			orderListView.orders.clear();
			if(orderListView.adapter!=null){
				orderListView.adapter.notifyDataSetChanged();
			}
			// Status 7 is sent as 8 and set back to 7 after the call, so later tag-minus-one
			// comparisons still match the selected tab.
			if(orderListView.statusIndex==7){
				orderListView.statusIndex = 8;
			}
			new ApiRequests().fetchOrderList(orderListView.activity, UserSession.INSTANCE.getLoginInfo().getSid(),
					orderListView.statusIndex + "", orderListView.dateRange + "", orderListView.pageNo, new OrderListQueryCallback(this));
			if(orderListView.statusIndex==8){
				orderListView.statusIndex -= 1;
			}
		}
	}

}
