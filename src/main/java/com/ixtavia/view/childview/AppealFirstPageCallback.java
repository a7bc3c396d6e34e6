/*
 * Handles the reply to a first-page appeal list request and applies the same logic as
 * AppealListView.fillList to it. On a reply with code 1 and a list, it replaces the list shared
 * with AppealListView, creates or notifies the adapter and decides whether more pages can be
 * loaded. Otherwise it hides the list and shows the empty text.
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.api.Callback;
import com.ixtavia.model.AppealInfo;
import com.ixtavia.model.AppealListInfo;
import com.ixtavia.view.adapter.AppealAdapter;

class AppealFirstPageCallback implements Callback
{
	final AppealListView outer;

	AppealFirstPageCallback(AppealListView outer)
	{
		super();
		this.outer = outer;
	}

	public void onResult(Object obj)
	{
		AppealListInfo appealInfo = (AppealListInfo)obj;
		if(appealInfo != null && appealInfo.getCode() == 1 && appealInfo.getAppealList() != null)
		{
			outer.listView.setVisibility(View.VISIBLE);
			outer.emptyTv.setVisibility(View.GONE);
			// Clearing first makes this a replace rather than an append, so a refresh does not
			// duplicate rows.
			outer.appealList.clear();
			outer.totalCount = appealInfo.getCnt();
			for(AppealInfo info : appealInfo.getAppealList()) {
				outer.appealList.add(info);
			}
			if(outer.adapter == null)
			{
				outer.adapter = new AppealAdapter(outer.activity, outer.appealList);
			}
			else
			{
				outer.adapter.notifyDataSetChanged();
			}
			outer.listView.setAdapter(outer.adapter);
			// Paging stops once the rows held reach the server count, e.g. 20 rows held against a
			// cnt of 20 hides the footer and disables load-more.
			if(outer.appealList.size() >= outer.totalCount)
			{
				outer.listView.setFooterInvisible();
				outer.listView.setPullLoadEnable(false);
			}
			else
			{
				outer.listView.setFooterVisible();
				outer.listView.setPullLoadEnable(true);
			}
		}
		else
		{
			outer.listView.setVisibility(View.GONE);
			outer.emptyTv.setVisibility(View.VISIBLE);
		}
	}
}
