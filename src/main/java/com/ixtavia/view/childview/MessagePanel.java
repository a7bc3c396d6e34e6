package com.ixtavia.view.childview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.OrderPageLoader;
import com.ixtavia.common.UserSession;
import com.ixtavia.view.control.CustomViewAnimator;

// 消息界面
public class MessagePanel implements View.OnClickListener {
	// 指定其它activity获得当前实例
	private static MessagePanel instance = null;

	private Activity activity;
	private CustomViewAnimator animator;

	private View view;

	TextView systemCountView;
	private TextView chatCountView;

	public MessagePanel(Activity activity, CustomViewAnimator animator) {
		this.activity = activity;
		// Each construction replaces the shared instance that other screens use.
		instance = this; // instance赋值

		this.animator = animator;
		initViews();
	}

	/**
	 * Null until a panel has been built; callers check for null.
	 */
	public static MessagePanel getInstance() {
		return instance;
	}

	private void initViews() {
		view = View.inflate(activity, R.layout.message_view_layout, null);

		RelativeLayout systemPanel = (RelativeLayout) view
				.findViewById(R.id.message_view_layout_rl_system);
		RelativeLayout chatPanel = (RelativeLayout) view
				.findViewById(R.id.message_view_layout_rl_chatcount);

		ImageView backBtn = (ImageView) view
				.findViewById(R.id.message_ivew_layout_iv_back);

		systemCountView = (TextView) view
				.findViewById(R.id.message_view_layout_tv_systemcount);
		chatCountView = (TextView) view
				.findViewById(R.id.message_view_layout_tv_chatcount);

		backBtn.setOnClickListener(this);
		systemPanel.setOnClickListener(this);
		chatPanel.setOnClickListener(this);

		// Counts are requested only after the count views are looked up.
		refreshUnreadCount();
	}

	public View getView() {
		return view;
	}

	/**
	 * 刷新未读消息数量
	 */
	public void refreshUnreadCount() {
		// The system count arrives later through the callback, while the chat count is read
		// locally right away.
		new ApiRequests().fetchUnreadCount(activity,
				UserSession.INSTANCE.getLoginInfo().getAid(),
				new UnreadCountCallback(this));
		chatCountView.setText(EMChatManager.getInstance().getUnreadMsgsCount()
				+ "条");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_view_layout_rl_system:
			// 进入系统消息列表
			OrderPageLoader.loadMessageCenter(activity, animator);
			break;
		case R.id.message_view_layout_rl_chatcount:
			OrderPageLoader.loadContactList(activity, animator);
			break;
		case R.id.message_ivew_layout_iv_back:
			// 后退
			animator.setInAnimation(activity, R.anim.push_left_in);
			animator.setOutAnimation(activity, R.anim.push_left_out);
			animator.showPrevious();
			// Removes the animator's last child, which assumes this panel was the last view added.
			animator.removeViewAt(animator.getChildCount() - 1);
			break;
		}
	}
}
