/*
 * Builds and drives the order list screen: status tabs, date-range filters, a search box and a
 * pull-to-refresh list backed by one shared orders list. The constructor inflates the layout, adds
 * one tab per status name and shows the OrderListInfo it was given without making a request. Later
 * reloads come from loadOrders, tab clicks, refresh and load-more, each calling fetchOrderList
 * with the current statusIndex, dateRange and pageNo. The listeners and callbacks in this package
 * read and write these package-private fields directly. Around each request, status 7 is sent as 8
 * and set back to 7 afterwards.
 */
package com.ixtavia.view.order;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.common.UserSession;
import com.ixtavia.model.OrderInfo;
import com.ixtavia.model.OrderListInfo;
import com.ixtavia.view.adapter.OrderListAdapter;
import com.ixtavia.view.control.CustomViewAnimator;
import com.ixtavia.view.control.XListView;
import com.ixtavia.view.control.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class OrderListView implements View.OnClickListener, XListViewListener {
	
	private View rootView;

	/**
	 * Package-private widgets are changed directly by the listeners and callbacks in this package.
	 */
	XListView listView;
	
	private TextView totalOrderView;
	
	TextView emptyView;
	
	ImageButton clearSearchButton;
	
	TextView allCountView;
	
	TextView oneWeekCountView;
	
	TextView oneMonthCountView;
	
	TextView threeMonthCountView;
	
	EditText searchEditText;
	
	/**
	 * Tab labels; a tab's position in this list becomes its tag, and the tag minus one is the
	 * status sent to the server.
	 */
	private List<String> statusNames = new ArrayList<String>();
	
	/**
	 * Filled in step with tabTextViews by initStatusTabs, so index i in both lists belongs to tab
	 * i.
	 */
	List<View> indicatorViews = new ArrayList<View>();
	
	List<TextView> tabTextViews = new ArrayList<TextView>();
	
	/**
	 * Backing list for the adapter; reload paths clear it and query callbacks append to it before
	 * notifying the adapter.
	 */
	List<OrderInfo> orders = new ArrayList<OrderInfo>();
	
	OrderListAdapter adapter;
	
	Activity activity;

	/**
	 * Status used in requests: -1 for the first tab, otherwise the tab position minus one; it is
	 * held as 7 between requests even when the server receives 8.
	 */
	int statusIndex = -1;
	
	/**
	 * Date filter set in onClick, 0 to 3 for the all, one-week, one-month and three-month views.
	 */
	int dateRange = 0;
	
	/**
	 * Page to request; reset to 1 on every reload and raised by onLoadMore.
	 */
	int pageNo = 1;
	
	/**
	 * Tab passed to the constructor; refreshOrderList turns it into the highlighted tab position.
	 */
	private int tabIndex = -1;
	
	/**
	 * Points to the most recently constructed list view.
	 */
	public static OrderListView instance;
	
	private boolean firstLoad = true;
	
	CustomViewAnimator viewAnimator;
	
	/**
	 * Data shown by refreshOrderList in place of a fetch.
	 */
	private OrderListInfo orderListInfo;
	
	/**
	 * Stores the host activity, animator, starting tab and preloaded data, and registers itself as
	 * instance before calling initViews, which needs these fields already set.
	 */
	public OrderListView(Activity activity, CustomViewAnimator viewAnimator, int tab, OrderListInfo orderListInfo){
		this.activity = activity;
		this.viewAnimator = viewAnimator;
		this.tabIndex = tab;
		instance = this;
		firstLoad = true;
		this.orderListInfo = orderListInfo;
		initViews();
	}
	
	/**
	 * Writes the server's order count and total amount into the summary line.
	 */
	final void showSummary(OrderListInfo orderListInfo) {
		totalOrderView.setText("总计"+ orderListInfo.getCnt()+"个订单，共"+ orderListInfo.getTotal()+"元");
	}

	private void initViews() {
		rootView = View.inflate(activity, R.layout.order_list_view_layout, null);
		totalOrderView = (TextView) rootView.findViewById(R.id.order_list_totalorder_tv);
		listView = (XListView) rootView.findViewById(R.id.order_list_listview);
		emptyView = (TextView) rootView.findViewById(R.id.order_list_empty_tv);
		listView.setEmptyView(emptyView);
		listView.setXListViewListener(this);
		searchEditText = (EditText) rootView.findViewById(R.id.order_search_et);
		clearSearchButton = (ImageButton) rootView.findViewById(R.id.search_clear);
		allCountView = (TextView) rootView.findViewById(R.id.order_list_all_count_tv);
		oneWeekCountView = (TextView) rootView.findViewById(R.id.order_list_oneweek_count_tv);
		oneMonthCountView = (TextView) rootView.findViewById(R.id.order_list_onemonth_count_tv);
		threeMonthCountView = (TextView) rootView.findViewById(R.id.order_list_threemonth_count_tv);
		allCountView.setOnClickListener(this);
		oneWeekCountView.setOnClickListener(this);
		oneMonthCountView.setOnClickListener(this);
		threeMonthCountView.setOnClickListener(this);
		rootView.findViewById(R.id.order_list_back_button).setOnClickListener(new BackButtonListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
		clearSearchButton.setOnClickListener(new SearchClearListener(this));
		// initStatusTabs must run before refreshOrderList, because refreshOrderList repaints the
		// indicator and tab lists that initStatusTabs fills.
		initStatusTabs();
		refreshOrderList(); 
	}
	
	private void refreshOrderList() {
		if(firstLoad){
			// The constructor's tab becomes statusIndex and, plus one, the highlighted position,
			// capped at 8. For example, tab 8 gives status 8 and position 8, and the end of this
			// method turns status 8 into 7.
			statusIndex = tabIndex;
			tabIndex += 1;
			if(tabIndex==9){
				tabIndex = 8;
			}
			for(int i = 0;i<indicatorViews.size();i++){
				if(i==tabIndex){
					indicatorViews.get(i).setVisibility(View.VISIBLE);
					tabTextViews.get(i).setTextColor(activity.getResources().getColor(R.color.color_orange));
				}else{
					indicatorViews.get(i).setVisibility(View.INVISIBLE);
					tabTextViews.get(i).setTextColor(activity.getResources().getColor(R.color.color_blank));
				}
			}
			firstLoad = false;
		}
		pageNo = 1;
		orders.clear();
		// Status 7 becomes 8 for this step, as on the request paths, and the end of the method
		// sets it back to 7.
		if(statusIndex==7){
			statusIndex = 8;
		}

		// Shows the preloaded reply. Code 1 fills orders, builds or refreshes the adapter and sets
		// load-more from the total; another code shows the message and empties the list; null
		// shows a fixed error toast.
		if(orderListInfo!=null){
			if(orderListInfo.getCode()==1){
				showSummary(orderListInfo);
				if(orderListInfo.getOrderList()!=null&&orderListInfo.getOrderList().size()>0){
					for(OrderInfo order:orderListInfo.getOrderList()){
						orders.add(order);
					}
				}
				if(adapter==null){
					// The first adapter gets a refresh callback that reruns loadOrders.
					adapter = new OrderListAdapter(activity, orders, viewAnimator, new OrderListRefreshCallback(this));
					listView.setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
				// Load-more stays on only while fewer orders are loaded than getCnt, for example
				// 10 of 25.
				if(orders.size()>=Integer.valueOf(orderListInfo.getCnt())){
					listView.setFooterInvisible();
					listView.setPullLoadEnable(false);
				}else{
					listView.setFooterVisible();
					listView.setPullLoadEnable(true);
				}
			}else{
				AppUtils.showToast(orderListInfo.getMsg(), false);
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				listView.setFooterInvisible();
				listView.setPullLoadEnable(false);
				if(adapter!=null){
					orders.clear();
					adapter.notifyDataSetChanged();
				}
			}
		}else{
			AppUtils.showToast("数据异常", false);
		}
		if(statusIndex==8){
			statusIndex -= 1;
		}
	}

	private void initStatusTabs() {
		statusNames.add("全部");
    	statusNames.add("待付款");
    	statusNames.add("待发货");
    	statusNames.add("待接单");
    	statusNames.add("待消费");
    	statusNames.add("待收货");
    	statusNames.add("交易完成");
    	statusNames.add("交易关闭");
    	statusNames.add("退款中");
		LinearLayout parentLayout = (LinearLayout) rootView.findViewById(R.id.order_list_view_top_ll);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each label becomes a tab whose text view carries its position as a tag and has its own
		// StatusTabClickListener; tab 0 starts highlighted.
		for(int i=0;i<statusNames.size();i++){
			View view = View.inflate(activity, R.layout.order_list_type_view, null);
			TextView contentTextView = (TextView) view.findViewById(R.id.order_type_view_tv);
			View bottomView = view.findViewById(R.id.order_type_view_bo);
			contentTextView.setTag(i);
			if(i==0){
				bottomView.setVisibility(View.VISIBLE);
				contentTextView.setTextColor(activity.getResources().getColor(R.color.color_orange));
			}else{
				bottomView.setVisibility(View.INVISIBLE);
				contentTextView.setTextColor(activity.getResources().getColor(R.color.color_blank));
			}
			contentTextView.setText(statusNames.get(i));
			parentLayout.addView(view, lp);
			indicatorViews.add(bottomView);
			tabTextViews.add(contentTextView);
			contentTextView.setOnClickListener(new StatusTabClickListener(this, contentTextView));
		}
	}
	
	public View getView(){
		return rootView;
	}
	
	/**
	 * Reloads page one for the current status and date range. It clears orders and refreshes the
	 * adapter first, so the old rows disappear before OrderListRequestCallback receives the reply.
	 */
	public void loadOrders(){
		// This block runs only while firstLoad is set, and refreshOrderList already clears
		// firstLoad during construction.
		if(firstLoad){
			statusIndex = tabIndex;
			tabIndex += 1;
			if(tabIndex==9){
				tabIndex = 8;
			}
			for(int i = 0;i<indicatorViews.size();i++){
				if(i==tabIndex){
					indicatorViews.get(i).setVisibility(View.VISIBLE);
					tabTextViews.get(i).setTextColor(activity.getResources().getColor(R.color.color_orange));
				}else{
					indicatorViews.get(i).setVisibility(View.INVISIBLE);
					tabTextViews.get(i).setTextColor(activity.getResources().getColor(R.color.color_blank));
				}
			}
			firstLoad = false;
		}
		pageNo = 1;
		orders.clear();
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
		// Status 7 is sent as 8 and set back afterwards, so the tab listener's tag comparison
		// still matches the selected tab.
		if(statusIndex==7){
			statusIndex = 8;
		}
		new ApiRequests().fetchOrderList(activity,
				UserSession.INSTANCE.getLoginInfo().getSid(),
				statusIndex + "", dateRange + "", pageNo,
				new OrderListRequestCallback(this));
		if(statusIndex==8){
			statusIndex -= 1;
		}
	}

	/**
	 * Pull-to-refresh reloads page one and ends the list's refresh indicator right after the
	 * request is started.
	 */
	@Override
	public void onRefresh() {
		loadOrders();
		listView.stopRefresh();
	}

	/**
	 * Requests the next page with the same status and date filters without clearing orders;
	 * OrderListLoadMoreCallback handles the reply.
	 */
	@Override
	public void onLoadMore() {
		if(statusIndex==7){
			statusIndex = 8;
		}
		pageNo += 1;
		new ApiRequests().fetchOrderList(activity,
				UserSession.INSTANCE.getLoginInfo().getSid(),
				statusIndex + "", dateRange + "", pageNo, new OrderListLoadMoreCallback(this));
		if(statusIndex==8){
			statusIndex -= 1;
		}
	}

	/**
	 * Colours the tapped date filter blue and the others black, and sets dateRange to 0 through 3.
	 * Any other id leaves dateRange unchanged, but the list still reloads.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.order_list_all_count_tv:
				allCountView.setTextColor(activity.getResources().getColor(R.color.order_top_date_color_blue));
				oneWeekCountView.setTextColor(activity.getResources().getColor(android.R.color.black));
				oneMonthCountView.setTextColor(activity.getResources().getColor(android.R.color.black));
				threeMonthCountView.setTextColor(activity.getResources().getColor(android.R.color.black));
				dateRange = 0;
	            break;
			case R.id.order_list_oneweek_count_tv:
				allCountView.setTextColor(activity.getResources().getColor(android.R.color.black));
				oneWeekCountView.setTextColor(activity.getResources().getColor(R.color.order_top_date_color_blue));
				oneMonthCountView.setTextColor(activity.getResources().getColor(android.R.color.black));
				threeMonthCountView.setTextColor(activity.getResources().getColor(android.R.color.black));
				dateRange = 1;
	            break;
			case R.id.order_list_onemonth_count_tv:
				allCountView.setTextColor(activity.getResources().getColor(android.R.color.black));
				oneWeekCountView.setTextColor(activity.getResources().getColor(android.R.color.black));
				oneMonthCountView.setTextColor(activity.getResources().getColor(R.color.order_top_date_color_blue));
				threeMonthCountView.setTextColor(activity.getResources().getColor(android.R.color.black));
				dateRange = 2;
	            break;
			case R.id.order_list_threemonth_count_tv:
				allCountView.setTextColor(activity.getResources().getColor(android.R.color.black));
				oneWeekCountView.setTextColor(activity.getResources().getColor(android.R.color.black));
				oneMonthCountView.setTextColor(activity.getResources().getColor(android.R.color.black));
				threeMonthCountView.setTextColor(activity.getResources().getColor(R.color.order_top_date_color_blue));
				dateRange = 3;
	            break;
		}
		loadOrders();
	}
	
}
