/*
 * A ListView with a text header whose height follows a downward drag at the top of the list, and a
 * footer that starts hidden and asks for more data. onTouchEvent tracks the raw Y between moves
 * and grows the header by the move distance divided by 1.8 while the first position is visible. On
 * release it either starts a refresh past 60 dp or collapses the header. Loading more starts on a
 * footer click or when scrolling stops on the last row, and only while pull loading is enabled.
 * The owner calls stopRefresh and stopLoadMore to reset the flags.
 */
package com.ixtavia.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、点击或滑到底部加载更多的ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	private XListViewListener listener;
	private TextView headerText;
	private TextView footerText;
	/**
	 * -1 means no move is being tracked. onTouchEvent seeds it from the first event it sees and
	 * resets it on every event other than down and move.
	 */
	private float lastY = -1;
	private int refreshHeight;
	private boolean refreshing = false;
	private boolean pullLoadEnable = false;
	private boolean loading = false;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		// 头部：高度随下拉变化
		LinearLayout header = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setText("下拉刷新");
		header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Added as a non-selectable header with no data, so it sits at position 0, and
		// getFirstVisiblePosition() == 0 means the header row is on screen.
		addHeaderView(header, null, false);
		// 底部：加载更多
		LinearLayout footer = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setText("加载更多");
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(this);
		footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, refreshHeight));
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Clearing loading here lets a new enable start a load even if stopLoadMore was never
		// called.
		loading = false;
		footerText.setText("加载更多");
	}

	public void setFooterVisible() {
		footerText.setVisibility(View.VISIBLE);
	}

	public void setFooterInvisible() {
		footerText.setVisibility(View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		headerText.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setText("加载更多");
	}

	private void setHeaderHeight(int height) {
		headerText.getLayoutParams().height = height < 0 ? 0 : height;
		headerText.requestLayout();
	}

	private void startLoadMore() {
		loading = true;
		footerText.setText("正在加载...");
		listener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int height = headerText.getLayoutParams().height;
			// height > 0 lets an upward move shrink a header that is already pulled out. For
			// example, height 90 and deltaY -36 give 90 + (int)(-36 / 1.8f) = 90 - 20 = 70.
			if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
				// 下拉头部
				setHeaderHeight(height + (int) (deltaY / 1.8f));
				headerText.setText(headerText.getLayoutParams().height > refreshHeight ? "松开刷新数据" : "下拉刷新");
				setSelection(0);
			}
			break;
		default:
			lastY = -1;
			if (!refreshing && headerText.getLayoutParams().height > 0) {
				if (headerText.getLayoutParams().height > refreshHeight) {
					refreshing = true;
					headerText.setText("正在刷新...");
					setHeaderHeight(refreshHeight);
					listener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		if (pullLoadEnable) {
			startLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部时加载更多
		if (scrollState == SCROLL_STATE_IDLE && pullLoadEnable && !loading
				&& footerText.getVisibility() == View.VISIBLE
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
