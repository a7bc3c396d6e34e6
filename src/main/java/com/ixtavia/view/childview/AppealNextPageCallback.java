/*
 * Handles the reply to a load-more appeal request. On success it appends rows to AppealListView's
 * shared list, notifies the adapter and checks again whether more pages remain. On failure it
 * steps pageIndex back. Both branches end the list's load-more state.
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.api.Callback;
import com.ixtavia.model.AppealInfo;
import com.ixtavia.model.AppealListInfo;

class AppealNextPageCallback implements Callback
{
	final AppealListView outer;

	AppealNextPageCallback(AppealListView outer)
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
			// totalCount is re-read from each reply, so the comparison below uses the latest
			// server count.
			outer.totalCount = appealInfo.getCnt();
			for(AppealInfo info : appealInfo.getAppealList()) {
				outer.appealList.add(info);
			}
			outer.adapter.notifyDataSetChanged();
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
			outer.listView.stopLoadMore();
		}
		else
		{
			// Undoes the increment from onLoadMore, e.g. a failed request for page 3 leaves
			// pageIndex at 2.
			outer.pageIndex--;
			outer.listView.stopLoadMore();
		}
	}
}
