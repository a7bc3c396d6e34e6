/*
 * Shows a paged list of comments filtered by a good, middle or bad tab, with pull-to-refresh and
 * load-more. The constructor shows the initial CommentListInfo. Every later load goes through
 * loadComments, which requests the current filterType and pageIndex and lets CommentListCallback
 * append the reply to commentList. Refresh and tab switches clear the list and restart at page 1,
 * while load-more only advances the page. Back returns through the CustomViewAnimator.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.common.UserSession;
import com.ixtavia.model.CommentInfo;
import com.ixtavia.model.CommentListInfo;
import com.ixtavia.view.adapter.CommentListAdapter;
import com.ixtavia.view.control.CustomViewAnimator;
import com.ixtavia.view.control.XListView;
import com.ixtavia.view.control.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表页面
 *
 */
public class CommentListView implements View.OnClickListener, XListViewListener
{
	private View rootView;
	private ImageButton backBtn;
	XListView listView;
	private TextView emptyTv;
	private TextView goodTv;
	private TextView middleTv;
	private TextView badTv;
	CommentListAdapter adapter;
	/**
	 * Filter codes sent to fetchCommentList: 1, 0 and -1 for the good, middle and bad tabs.
	 */
	private final int TYPE_GOOD = 1;
	private final int TYPE_MIDDLE = 0;
	private final int TYPE_BAD = -1;
	/**
	 * Rows shown by the adapter, shared with CommentListCallback, which appends to it.
	 */
	List<CommentInfo> commentList = new ArrayList<CommentInfo>();
	private int pageIndex = 1;
	/**
	 * Starts at TYPE_GOOD's value, so refresh and load-more before any tab click ask for the good
	 * filter.
	 */
	private int filterType = 1;
	private CommentListInfo listInfo;
	Activity activity;
	CustomViewAnimator viewAnimator;
	
	public CommentListView(Activity activity, CustomViewAnimator viewAnimator, CommentListInfo info)
	{
		this.activity = activity;
		this.viewAnimator = viewAnimator;
		this.listInfo = info;
		initViews();
	}
	
	private void initViews()
	{
		rootView = View.inflate(activity, R.layout.comment_list_view_layout, null);
		backBtn = (ImageButton)rootView.findViewById(R.id.comment_list_back_btn);
		listView = (XListView)rootView.findViewById(R.id.comment_list_listview);
		emptyTv = (TextView)rootView.findViewById(R.id.comment_list_empty_tv);
		goodTv = (TextView)rootView.findViewById(R.id.comment_good_tv);
		middleTv = (TextView)rootView.findViewById(R.id.comment_middle_tv);
		badTv = (TextView)rootView.findViewById(R.id.comment_bad_tv);
		listView.setEmptyView(emptyTv);
		listView.setXListViewListener(this);
		backBtn.setOnClickListener(this);
		goodTv.setOnClickListener(this);
		middleTv.setOnClickListener(this);
		badTv.setOnClickListener(this);
		fillList();
	}
	
	private void fillList()
	{
		// Null info or an empty list does nothing here; the adapter then stays null until the
		// first callback reply creates it.
		if(listInfo != null && listInfo.getCommentList() != null && listInfo.getCommentList().size() > 0)
		{
			for(CommentInfo info : listInfo.getCommentList())
				commentList.add(info);
			if(adapter == null)
			{
				adapter = new CommentListAdapter(activity, commentList, viewAnimator);
				listView.setAdapter(adapter);
			}
			else
			{
				adapter.notifyDataSetChanged();
			}
			// Same cnt check as in CommentListCallback, e.g. 10 initial rows against cnt "10"
			// disables load-more.
			if(commentList.size() >= Integer.valueOf(listInfo.getCnt()))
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
	}
	
	private void loadComments()
	{
		// After a refresh or a tab switch has cleared the list, this notify makes the list show
		// empty until the reply's rows are appended.
		if(adapter != null)
			adapter.notifyDataSetChanged();
		ApiRequests commentlistrunner = new ApiRequests();
		// Filter and page go as strings, e.g. page 2 of the middle tab sends "0" and "2".
		commentlistrunner.fetchCommentList(activity, UserSession.INSTANCE.getLoginInfo().getSid(), filterType + "", pageIndex + "", new CommentListCallback(this));
	}
	
	/**
	 * Each select method gives one tab white text and its highlighted (_h) background, and resets
	 * the other two to grey 0xff666666 and plain backgrounds.
	 */
	private void selectGoodTab()
	{
		goodTv.setTextColor(Color.WHITE);
		middleTv.setTextColor(0xff666666);
		badTv.setTextColor(0xff666666);
		goodTv.setBackgroundResource(R.drawable.comment_iv_bg_left_h);
		middleTv.setBackgroundResource(R.drawable.comment_iv_bg_mid);
		badTv.setBackgroundResource(R.drawable.comment_iv_bg_right);
	}
	
	private void selectMiddleTab()
	{
		goodTv.setTextColor(0xff666666);
		middleTv.setTextColor(Color.WHITE);
		badTv.setTextColor(0xff666666);
		goodTv.setBackgroundResource(R.drawable.comment_iv_bg_left);
		middleTv.setBackgroundResource(R.drawable.comment_iv_bg_mid_h);
		badTv.setBackgroundResource(R.drawable.comment_iv_bg_right);
	}
	
	private void selectBadTab()
	{
		goodTv.setTextColor(0xff666666);
		middleTv.setTextColor(0xff666666);
		badTv.setTextColor(Color.WHITE);
		goodTv.setBackgroundResource(R.drawable.comment_iv_bg_left);
		middleTv.setBackgroundResource(R.drawable.comment_iv_bg_mid);
		badTv.setBackgroundResource(R.drawable.comment_iv_bg_right_h);
	}
	
	public View getView()
	{
		return rootView;
	}

	@Override
	public void onRefresh()
	{
		pageIndex = 1;
		// The list is cleared before the request so the page-1 reply replaces the old rows rather
		// than following them.
		commentList.clear();
		loadComments();
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore()
	{
		// Advances the page without clearing, so the reply goes after the rows already held.
		// stopLoadMore runs right after the request is issued, not from the callback.
		pageIndex ++;
		loadComments();
		listView.stopLoadMore();
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.comment_list_back_btn:
			AppUtils.showPreviousPage(activity, viewAnimator);
			break;
		case R.id.comment_good_tv:
			selectGoodTab();
			// A tab click resets the list and page before setting filterType, then loads page 1 of
			// the new filter. Clicking the current tab reloads it the same way.
			commentList.clear();
			pageIndex = 1;
			filterType = TYPE_GOOD;
			loadComments();
			break;
		case R.id.comment_middle_tv:
			selectMiddleTab();
			commentList.clear();
			pageIndex = 1;
			filterType = TYPE_MIDDLE;
			loadComments();
			break;
		case R.id.comment_bad_tv:
			selectBadTab();
			commentList.clear();
			pageIndex = 1;
			filterType = TYPE_BAD;
			loadComments();
			break;
		}		
	}
}
