/*
 * Main tab screen that holds four fragments (home, pay, order, more) in one container, with a
 * bottom bar whose icons mark the selected tab. onCreate builds the views and fragments, asks the
 * server to register chat and checks for an app update. On a successful chat reply,
 * MainLoginCallback logs in, registers the two receivers and adds the connection listener. Each
 * tab fragment keeps a CustomViewAnimator page stack: tapping the current tab returns it to its
 * first page, and the back key pops a page, switches to home, or shows the exit dialog on home's
 * first page. The static instance lets other classes reach the running activity.
 */
package com.ixtavia.view.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.app.AppGlobals;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.view.childview.ContactListView;
import com.ixtavia.view.childview.MessagePanel;
import com.ixtavia.view.control.CustomViewAnimator;
import com.ixtavia.view.fragment.MainFragment;
import com.ixtavia.view.fragment.MoreFragment;
import com.ixtavia.view.fragment.OrderFragment;
import com.ixtavia.view.fragment.PayFragment;
import com.ixtavia.view.order.OrderDetailView;

/**
 * 主界面
 * 
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	LinearLayout bottomBar;

	private ImageView homeIcon;
	private ImageView payIcon;
	private ImageView orderIcon;
	private ImageView moreIcon;

	/**
	 * Indexed by tab number 0 to 3, in the same order as the rows of tabIcons and the switch
	 * cases.
	 */
	private Fragment[] tabFragments;

	/**
	 * A value of -1 means no tab has been selected yet. On that first call, switchTab skips the
	 * fragment transaction because initViews has already shown home.
	 */
	private int currentTab = -1;
	
	/**
	 * One row per tab: column 0 is the normal icon and column 1 the highlighted one.
	 */
	private int[][] tabIcons = { { R.drawable.main_activity_iv_home, R.drawable.main_activity_iv_home_h },
			{ R.drawable.main_activity_iv_pay, R.drawable.main_activity_iv_pay_h },
			{ R.drawable.main_activity_iv_order, R.drawable.main_activity_iv_order_h },
			{ R.drawable.main_activity_iv_more, R.drawable.main_activity_iv_more_h } };

	public int defaultTab = 0;
	
	/**
	 * Created and registered only by MainLoginCallback after a successful chat registration, so it
	 * can still be null when onDestroy runs.
	 */
	NewMessageBroadcastReceiver newMessageReceiver;
	/**
	 * Created together with the activity, but registered only by MainLoginCallback.
	 */
	BroadcastReceiver ackMessageReceiver = new AckMessageReceiver(this);

	/**
	 * Set in onCreate. DisconnectedTask uses it to attach its dialog.
	 */
	static MainActivity instance = null;

	public static  MainActivity getInstance(){
		return instance;
	}
	
	/**
	 * Hides the current fragment and shows the target one in a single transaction, adding the
	 * target first if it is not yet attached. It then highlights only the chosen icon, and calling
	 * it with the current tab does nothing. For example, from tab 2, switchTab(0) hides
	 * orderFragment, shows mainFragment, sets home's icon to column 1 and the others to column 0,
	 * then calls showHome.
	 */
	private void switchTab(int index)
	{
		if (index != currentTab) {
			if (currentTab>-1) {
				FragmentTransaction fragTransaction = getSupportFragmentManager()
						.beginTransaction();
				fragTransaction.hide(tabFragments[currentTab]);
				if (!tabFragments[index].isAdded()) {
					fragTransaction.add(R.id.mainactivity_tabcontent, tabFragments[index]);
				}
				fragTransaction.show(tabFragments[index]).commit();
			}
			
			currentTab = index;
			switch (currentTab) {
			case 0:
				
				homeIcon.setImageResource(tabIcons[0][1]);
				payIcon.setImageResource(tabIcons[1][0]);
				orderIcon.setImageResource(tabIcons[2][0]);
				moreIcon.setImageResource(tabIcons[3][0]);

				// MainFragment.getInstance may be null, so showHome is guarded.
				if(MainFragment.getInstance() != null){
					MainFragment.getInstance().showHome();
				}
				break;
			case 1:
				homeIcon.setImageResource(tabIcons[0][0]);
				payIcon.setImageResource(tabIcons[1][1]);
				orderIcon.setImageResource(tabIcons[2][0]);
				moreIcon.setImageResource(tabIcons[3][0]);
				break;
			case 2:
				homeIcon.setImageResource(tabIcons[0][0]);
				payIcon.setImageResource(tabIcons[1][0]);
				orderIcon.setImageResource(tabIcons[2][1]);
				moreIcon.setImageResource(tabIcons[3][0]);
				break;			
			case 3:
				homeIcon.setImageResource(tabIcons[0][0]);
				payIcon.setImageResource(tabIcons[1][0]);
				orderIcon.setImageResource(tabIcons[2][0]);
				moreIcon.setImageResource(tabIcons[3][1]);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * The fragments are created fresh into AppGlobals and all four are added at once, with only
	 * home left visible. The following switchTab(0) then only sets the icons, because currentTab
	 * is still -1.
	 */
	private void initViews() {	
		
		bottomBar = (LinearLayout) findViewById(R.id.activity_main_bottom);
		LinearLayout homeLayout = (LinearLayout) findViewById(R.id.activity_main_ll_home);
		LinearLayout payLayout = (LinearLayout) findViewById(R.id.activity_main_ll_pay);
		LinearLayout orderLayout = (LinearLayout) findViewById(R.id.activity_main_ll_order);
		LinearLayout moreLayout = (LinearLayout) findViewById(R.id.activity_main_ll_more);

		homeIcon = (ImageView) findViewById(R.id.activity_main_iv_home);
		payIcon = (ImageView) findViewById(R.id.activity_main_iv_pay);
		orderIcon = (ImageView) findViewById(R.id.activity_main_iv_order);
		moreIcon = (ImageView) findViewById(R.id.activity_main_iv_more);

		AppGlobals.mainFragment = new MainFragment();
		AppGlobals.payFragment = new PayFragment();
		AppGlobals.orderFragment = new OrderFragment();
		AppGlobals.moreFragment = new MoreFragment();

		tabFragments = new Fragment[] { AppGlobals.mainFragment, AppGlobals.payFragment,
				AppGlobals.orderFragment, AppGlobals.moreFragment };

		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.mainactivity_tabcontent, AppGlobals.mainFragment)					
				.add(R.id.mainactivity_tabcontent, AppGlobals.payFragment)
				.add(R.id.mainactivity_tabcontent, AppGlobals.orderFragment)
				.add(R.id.mainactivity_tabcontent, AppGlobals.moreFragment)
				.hide(AppGlobals.payFragment).hide(AppGlobals.orderFragment)
				.hide(AppGlobals.moreFragment).commit();

		homeLayout.setOnClickListener(this);
		payLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		
		switchTab(0);
	}

	private void checkUpdate() {
		String aversion = AppUtils.getVersionName();
		ApiRequests runner = new ApiRequests();
		runner.checkUpdate(this,aversion,new UpdateCheckCallback(this));
	}
		
	/**
	 * Chat login, the receivers and the connection listener are set up only in MainLoginCallback,
	 * after the server replies to registerIm.
	 */
	private void initChat(){
		ApiRequests runner = new ApiRequests();
		runner.registerIm(this, new MainLoginCallback(this));
	}
		
	/**
	 * Returns a page stack to its root with a push-left animation. Children between the first and
	 * the last are removed, the animator steps back to the first, and then the last is removed.
	 * For example, with A,B,C,D, two removals at index 1 leave A,D, showPrevious shows A, and
	 * removing D leaves A. With one or no children it returns at once.
	 */
	public void backToFirstPage(CustomViewAnimator parent) {
		parent.setInAnimation(this, R.anim.push_left_in);
		parent.setOutAnimation(this, R.anim.push_left_out);

		int childCount = parent.getChildCount();

		if (childCount <= 1)
			return;

		// Index 1 is removed each time because the remaining children shift left. The loop bound
		// is read once beforehand, so exactly childCount-2 removals happen.
		for (int i = 0; i < childCount; i++) {
			if (i != 0 && i != (childCount - 1)) {
				parent.removeViewAt(1);
			}
		}

		// The animator moves back to the root before the last child is removed.
		parent.showPrevious();

		parent.removeViewAt(parent.getChildCount() - 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Request 110 refreshes the contact list, the message list and the unread count, each only
		// if its instance exists.
		if (requestCode == 110){
			if(ContactListView.instance != null){
				ContactListView.instance.refresh();
			}
			if (MainFragment.getInstance()!= null) {
				MainFragment.getInstance().refreshMessages();
			}
			if (MessagePanel.getInstance()!= null) {
				MessagePanel.getInstance().refreshUnreadCount();
			}
		}else if (requestCode == 310 && data != null) {// 310,订单物流信息返回
			String wuliunumber= data.getStringExtra("wuliunum");			
			// 更新值
			OrderDetailView.getInstance().setLogisticsCommentInput(wuliunumber);
		}

		// The superclass call comes last so that fragments still receive results for their own
		// requests.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// A tap on the selected tab pops its stack to the first page, and a tap on any other tab
		// switches to it.
		switch (v.getId()) {
		case R.id.activity_main_ll_home:
			if (currentTab == 0) {
				backToFirstPage(MainFragment.getInstance().getAnimator());
			} else {
				switchTab(0);
			}
			break;
		case R.id.activity_main_ll_pay:
			if (currentTab == 1) {
				backToFirstPage(PayFragment.getInstance().getAnimator());
			} else {
				switchTab(1);
			}
			break;
		case R.id.activity_main_ll_order:
			if (currentTab == 2) {
				backToFirstPage(OrderFragment.getInstance().getAnimator());
			} else {
				switchTab(2);
			}
			break;
		case R.id.activity_main_ll_more:
			if (currentTab == 3) {
				backToFirstPage(MoreFragment.getInstance().getAnimator());
			} else {
				switchTab(3);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// instance is set before initViews and initChat, so code they start can reach this
		// activity.
		instance = this;

		initViews();
		
		initChat();
		
		checkUpdate();
	}

	@Override
	protected void onDestroy() {
		// firstRun is set in onResume and cleared in onStop and onDestroy.
		AppGlobals.firstRun = false;
		super.onDestroy();
		// Each unregister has its own try block, so a receiver that was never registered does not
		// prevent the other from being unregistered.
		try {
			unregisterReceiver(newMessageReceiver);

		} catch (Exception e) {
		}
		
		try {
			unregisterReceiver(ackMessageReceiver);

		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed. When a tab's stack is deeper than one page, back pops
		// one page; at the root, the pay, order and more tabs switch to home, and home shows the
		// exit dialog. Other keys go to the superclass.
		boolean flag = true;

		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			switch (currentTab) {
			case 0:
				if (MainFragment.getInstance().getAnimator().getChildCount() == 1) {
					AppUtils.showExitDialog(this);
				} else {
					MainFragment.getInstance().back();
				}
				break;
			case 1:
				if (PayFragment.getInstance().getAnimator().getChildCount() == 1) {
					switchTab(0);
				} else {
					PayFragment.getInstance().back();
				}
				break;
			case 2:
				if (OrderFragment.getInstance().getAnimator().getChildCount() == 1) {
					switchTab(0);
				} else {
					OrderFragment.getInstance().back();
				}
				break;
			case 3:
				if (MoreFragment.getInstance().getAnimator().getChildCount() == 1) {
					switchTab(0);
				} else {
					MoreFragment.getInstance().back();
				}
				break;
			default:
				break;
			}
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}

		return flag;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppGlobals.firstRun = true;
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		AppGlobals.firstRun = false;
		super.onStop();
	}
}
