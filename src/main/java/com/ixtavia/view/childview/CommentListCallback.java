/*
 * Handles a comment list reply for CommentListView by appending its rows to the view's shared
 * list. The adapter is created and attached on the first reply that arrives; later replies only
 * notify it. Load-more stays enabled while fewer rows are held than the reply's cnt.
 */
package com.ixtavia.view.childview;

import com.ixtavia.api.Callback;
import com.ixtavia.model.CommentInfo;
import com.ixtavia.model.CommentListInfo;
import com.ixtavia.view.adapter.CommentListAdapter;

class CommentListCallback implements Callback
{
	final CommentListView outer;

	CommentListCallback(CommentListView outer)
	{
		super();
		this.outer = outer;
	}

	public void onResult(Object obj)
	{
		CommentListInfo listInfo = (CommentListInfo)obj;
		if(listInfo != null)
		{
			// Rows are only appended here; CommentListView clears the list before a refresh or tab
			// switch so that page 1 starts empty.
			if(listInfo.getCommentList() != null && listInfo.getCommentList().size() > 0)
			{
				for(CommentInfo info : listInfo.getCommentList())
					outer.commentList.add(info);
			}
			if(outer.adapter == null)
			{
				outer.adapter = new CommentListAdapter(outer.activity, outer.commentList, outer.viewAnimator);
				outer.listView.setAdapter(outer.adapter);
			}
			else
			{
				outer.adapter.notifyDataSetChanged();
			}
			// cnt is a string parsed with Integer.valueOf, so a non-numeric value throws
			// NumberFormatException. For example, 10 rows held against "25" keeps the footer and
			// load-more on.
			if(outer.commentList.size() >= Integer.valueOf(listInfo.getCnt()))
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
	}
}
