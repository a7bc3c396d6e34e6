/*
 * Shows a paged list of appeals with pull-to-refresh and load-more. The constructor fills the list
 * from the initial AppealListInfo. Refresh re-requests page 1 through AppealFirstPageCallback, and
 * load-more asks for the next page through AppealNextPageCallback. Those callbacks write straight
 * into the package-private fields here, so appealList, adapter, totalCount and pageIndex are state
 * shared with them.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.common.UserSession;
import com.ixtavia.model.AppealInfo;
import com.ixtavia.model.AppealListInfo;
import com.ixtavia.view.adapter.AppealAdapter;
import com.ixtavia.view.control.XListView;
import com.ixtavia.view.control.XListViewListener;
import com.ixtavia.view.fragment.MainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 申诉列表页面
 * 
 *
 */
public class AppealListView implements View.OnClickListener, XListViewListener
{
	Activity activity;
	private View rootView;
	XListView listView;
	TextView emptyTv;
	AppealAdapter adapter;
	/**
	 * Server total (cnt) from the last successful reply; it is compared with appealList's size to
	 * decide whether load-more stays enabled.
	 */
	int totalCount;
	/**
	 * One-based number of the latest page requested. Refresh resets it to 1, load-more increments
	 * it, and the next-page callback decrements it when a reply fails.
	 */
	int pageIndex = 1;
	private AppealListInfo listInfo;
	/**
	 * Backing list handed to the adapter; the callbacks edit it in place and then notify the
	 * adapter.
	 */
	List<AppealInfo> appealList = new ArrayList<AppealInfo>();
	
	public AppealListView(Activity activity, AppealListInfo info)
	{
		this.activity = activity;
		listInfo = info;
		initViews();
	}
	
	private void initViews()
	{
		rootView = View.inflate(activity, R.layout.appeal_layout, null);
		ImageView backIv = (ImageView)rootView.findViewById(R.id.appeal_layout_iv_back);
		emptyTv = (TextView)rootView.findViewById(R.id.appeal_list_empty_tv);
		listView = (XListView)rootView.findViewById(R.id.appeal_layout_id_lv_appeal);
		listView.setEmptyView(emptyTv);
		listView.setXListViewListener(this);
		listView.setVisibility(View.VISIBLE);
		backIv.setOnClickListener(this);
		fillList();
	}
	
	private void fillList()
	{
		// Data counts only with code 1 and a non-null list; anything else, null info included,
		// hides the list and shows the empty text.
		if(listInfo != null && listInfo.getCode() == 1 && listInfo.getAppealList() != null)
		{
			listView.setVisibility(View.VISIBLE);
			emptyTv.setVisibility(View.GONE);
			appealList.clear();
			totalCount = listInfo.getCnt();
			for(AppealInfo info : listInfo.getAppealList()) {
				appealList.add(info);
			}
			if(adapter == null)
			{
				adapter = new AppealAdapter(activity, appealList);
			}
			else
			{
				adapter.notifyDataSetChanged();
			}
			// setAdapter is called on both branches, so a new adapter gets attached and a reused
			// one is attached again.
			listView.setAdapter(adapter);
			if(appealList.size() >= totalCount)
			{
				listView.setFooterInvisible();
				listView.setPullLoadEnable(false);
			}
			else
			{
				listView.setFooterVisible();
				listView.setPullLoadEnable(true);
			}
		}
		else
		{
			listView.setVisibility(View.GONE);
			emptyTv.setVisibility(View.VISIBLE);
		}
	}
	
	private void loadFirstPage()
	{
		pageIndex = 1;
		ApiRequests runner = new ApiRequests();
		runner.fetchAppealList(activity, UserSession.INSTANCE.getLoginInfo().getSid(), pageIndex + "", new AppealFirstPageCallback(this));
	}
	
	public View getView()
	{
		return rootView;
	}

	@Override
	public void onRefresh()
	{
		loadFirstPage();
		// stopRefresh is called here, right after the request is issued, rather than from
		// AppealFirstPageCallback.
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore()
	{
		// The page number is advanced before the request. AppealNextPageCallback undoes this on a
		// failed reply, so the same page is requested again next time.
		pageIndex ++;
		ApiRequests runner = new ApiRequests();
		runner.fetchAppealList(activity, UserSession.INSTANCE.getLoginInfo().getSid(), pageIndex + "", new AppealNextPageCallback(this));
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		// Only the back icon is wired to this listener in initViews.
		case R.id.appeal_layout_iv_back:
			MainFragment.getInstance().back();
			break;
		}
	}
}
