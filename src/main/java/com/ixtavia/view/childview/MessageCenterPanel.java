/*
 * Paged system-message list. The constructor shows the page it is given. Pull-to-refresh reloads
 * page 1 and load-more asks for the next page. The reply callbacks hand results to fillList, which
 * appends the items and shows or hides the load-more footer by comparing the number of items held
 * with the server's total.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.common.UserSession;
import com.ixtavia.model.MessageCenterInfo;
import com.ixtavia.model.MessageCenterItemInfo;
import com.ixtavia.view.control.XListView;
import com.ixtavia.view.control.XListViewListener;
import com.ixtavia.view.fragment.MainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表页面
 */
public class MessageCenterPanel implements View.OnClickListener, XListViewListener {
	Activity activity;
	private View view;
	XListView listView;
	MessageCenterAdapter adapter;
	List<MessageCenterItemInfo> messages = new ArrayList<MessageCenterItemInfo>();
	View openedView; // 已滑开的消息项
	int pageIndex = 1;
	/**
	 * Server-reported total, 0 until the first successful reply; with 0 the list counts as
	 * complete and load-more is off.
	 */
	int totalCount;

	public MessageCenterPanel(Activity activity, MessageCenterInfo info) {
		this.activity = activity;
		initViews();
		fillList(info);
	}

	private void initViews() {
		view = View.inflate(activity, R.layout.message_center_layout, null);
		View backBtn = view.findViewById(R.id.message_center_layout_iv_back);
		TextView emptyView = (TextView) view.findViewById(R.id.message_center_layout_empty_tv);
		listView = (XListView) view.findViewById(R.id.message_center_layout_lv);
		listView.setEmptyView(emptyView);
		listView.setXListViewListener(this);
		adapter = new MessageCenterAdapter(this);
		listView.setAdapter(adapter);
		backBtn.setOnClickListener(this);
	}

	/**
	 * 追加一页消息
	 */
	void fillList(MessageCenterInfo info) {
		// Only a reply with code 1 and a non-null list changes state; otherwise the footer
		// decision reuses the old count and total.
		if (info != null && info.getCode() == 1 && info.getInfo() != null) {
			totalCount = info.getCnt();
			messages.addAll(info.getInfo());
		}
		adapter.notifyDataSetChanged();
		// E.g. with a total of 25 and 20 loaded, load-more stays on; once the next 5 arrive it is
		// turned off.
		if (messages.size() >= totalCount) {
			listView.setFooterInvisible();
			listView.setPullLoadEnable(false);
		} else {
			listView.setFooterVisible();
			listView.setPullLoadEnable(true);
		}
	}

	/**
	 * 加载第一页
	 */
	void loadFirstPage() {
		// Paging restarts at 1 before the request, so later load-more calls continue from page 2.
		pageIndex = 1;
		new ApiRequests().fetchMessageCenter(activity, UserSession.INSTANCE.getLoginInfo().getAid(), pageIndex + "", new MessageCenterFirstPageCallback(this));
	}

	public View getView() {
		return view;
	}

	@Override
	public void onRefresh() {
		loadFirstPage();
		// The refresh indicator stops right away instead of waiting for the reply.
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request; the next-page callback steps it back if the request
		// fails.
		pageIndex++;
		new ApiRequests().fetchMessageCenter(activity, UserSession.INSTANCE.getLoginInfo().getAid(), pageIndex + "", new MessageCenterNextPageCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_center_layout_iv_back:
			MainFragment.getInstance().back();
			break;
		}
	}
}
