/*
 * Wraps content in a vertical LinearLayout whose first child is a zero-height text header that a
 * downward drag stretches. onInterceptTouchEvent claims a move only when it goes down past the
 * touch slop, no refresh is running and the content at index 1 cannot scroll up. onTouchEvent then
 * sets the header to half the drag distance. Releasing with the header taller than 60 dp marks
 * refreshing, holds the header at that height and calls onRefresh. refreshFinish shows the result
 * text and collapses the header.
 */
package com.ixtavia.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新布局：包住其中的内容，下拉超过一定距离后松开即刷新
 */
public class PullToRefreshLayout extends LinearLayout {

	private PullToRefreshListener listener;
	private TextView headerText;
	private float downY;
	private int refreshHeight;
	private int touchSlop;
	private boolean refreshing = false;

	public PullToRefreshLayout(Context context) {
		super(context);
		initView(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(VERTICAL);
		// Threshold in pixels: at density 2.0 it is 120 px, so the header must pass 120 px, which
		// takes a drag of over 240 px.
		refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setText("下拉刷新");
		addView(headerText, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setOnRefreshListener(PullToRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * 完成刷新
	 *
	 * @param refreshResult 0刷新成功，其它为刷新失败
	 */
	public void refreshFinish(int refreshResult) {
		refreshing = false;
		headerText.setText(refreshResult == 0 ? "刷新成功" : "刷新失败");
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int height) {
		headerText.getLayoutParams().height = height < 0 ? 0 : height;
		headerText.requestLayout();
	}

	private boolean canContentScrollUp() {
		// Index 0 is the header added in initView, so the content is child 1. With no content
		// child this returns false, so a pull is allowed.
		return getChildCount() > 1 && getChildAt(1).canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && ev.getY() - downY > touchSlop && !canContentScrollUp()) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing) {
				setHeaderHeight((int) ((ev.getY() - downY) / 2));
				headerText.setText(headerText.getLayoutParams().height > refreshHeight ? "释放立即刷新" : "下拉刷新");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!refreshing) {
				if (headerText.getLayoutParams().height > refreshHeight) {
					refreshing = true;
					headerText.setText("正在刷新...");
					setHeaderHeight(refreshHeight);
					listener.onRefresh(this);
				} else {
					setHeaderHeight(0);
				}
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
