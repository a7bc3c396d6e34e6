/*
 * Gesture-lock screen made of a pattern view plus nine indicator dots. The launching intent's
 * action picks the mode: "first" shows the layout for drawing a new pattern, and any other action
 * shows the layout for entering an existing one. A finished pattern is handed to
 * LockPasswordListener. The fields errorCount, firstPattern, dots and the views are
 * package-visible, so same-package classes can read and update them. autoLogin logs in with the
 * saved phone and password or falls back to LoginActivity, and onCreate also reports the device
 * and its push registration id again.
 */
package com.ixtavia.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.PreferenceHelper;
import com.ixtavia.view.lockview.LocusPassWordView;

public class LockActivity extends Activity {

	LocusPassWordView lockView;
	TextView tipView;
	TextView errorCountView;
	TextView firstTipView;
	LinearLayout errorLayout;
	private FrameLayout firstLayout;
	private FrameLayout secondLayout;
	private ImageView dot1;
	private ImageView dot2;
	private ImageView dot3;
	private ImageView dot4;
	private ImageView dot5;
	private ImageView dot6;
	private ImageView dot7;
	private ImageView dot8;
	private ImageView dot9;
	/**
	 * Set from the intent in onCreate before initViews reads it; it must be non-null there,
	 * because initViews calls equals on it.
	 */
	String action = "";
	int errorCount = 0;
	/**
	 * Index i holds dot i+1, filled in order from dot1 to dot9 by initViews.
	 */
	ImageView[] dots = new ImageView[9];
	/**
	 * Empty until a first pattern is recorded.
	 */
	String firstPattern = "";

	/**
	 * Needs setContentView to have run so that findViewById can find the views, and needs action
	 * to be set already.
	 */
	private void initViews() {
		lockView = ((LocusPassWordView) findViewById(R.id.lock_activity_layout_lpw));
		tipView = ((TextView) findViewById(R.id.lock_activity_tv_tip));
		errorLayout = ((LinearLayout) findViewById(R.id.lock_activity_ll_error));
		errorCountView = ((TextView) findViewById(R.id.lock_activity_tv_errorcount));

		firstLayout = ((FrameLayout) findViewById(R.id.lock_activity_layout_fl_first));
		firstTipView = ((TextView) findViewById(R.id.lock_activity_layout_first_tip));
		secondLayout = ((FrameLayout) findViewById(R.id.lock_activity_layout_fl_second));
		dot1 = (ImageView) findViewById(R.id.lock_activity_layout_iv_1);
		dot2 = (ImageView) findViewById(R.id.lock_activity_layout_iv_2);
		dot3 = (ImageView) findViewById(R.id.lock_activity_layout_iv_3);
		dot4 = (ImageView) findViewById(R.id.lock_activity_layout_iv_4);
		dot5 = (ImageView) findViewById(R.id.lock_activity_layout_iv_5);
		dot6 = (ImageView) findViewById(R.id.lock_activity_layout_iv_6);
		dot7 = (ImageView) findViewById(R.id.lock_activity_layout_iv_7);
		dot8 = (ImageView) findViewById(R.id.lock_activity_layout_iv_8);
		dot9 = (ImageView) findViewById(R.id.lock_activity_layout_iv_9);
		dots[0] = dot1;
		dots[1] = dot2;
		dots[2] = dot3;
		dots[3] = dot4;
		dots[4] = dot5;
		dots[5] = dot6;
		dots[6] = dot7;
		dots[7] = dot8;
		dots[8] = dot9;
		// Every start shows the tip and hides the error row.
		errorLayout.setVisibility(View.GONE);
		tipView.setVisibility(View.VISIBLE);

		if (action.equals("first")) {
			firstLayout.setVisibility(View.VISIBLE);
			secondLayout.setVisibility(View.GONE);
		} else {
			firstLayout.setVisibility(View.GONE);
			secondLayout.setVisibility(View.VISIBLE);
		}
		lockView.setOnCompleteListener(new LockPasswordListener(this));
	}

	/**
	 * Logs in only when both the saved phone ("aphone") and password ("apwd") are non-empty, with
	 * the result going to LockLoginCallback; if either is empty, it opens LoginActivity.
	 */
	final void autoLogin() {
		String phone = PreferenceHelper.getString("aphone", "");

		String password = PreferenceHelper.getString("apwd", "");
		if (!phone.equals("") && !password.equals("")) {
			new ApiRequests().login(this, phone, password, new LockLoginCallback(this));
		} else {
			openLogin();
		}
	}

	/**
	 * finish() removes the lock screen from the back stack, so Back from the login screen does not
	 * return here.
	 */
	final void openLogin() {
		Intent iLogin = new Intent(LockActivity.this, LoginActivity.class);
		startActivity(iLogin);
		finish();
	}

	/**
	 * Clears the drawn pattern so another attempt can be made.
	 */
	public void resetLock() {
		lockView.clearPassword();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_activity_layout);
		// Read before initViews, which uses action to choose between the two layouts.
		action = getIntent().getAction();
		initViews();

		ApiRequests taskRunner = new ApiRequests();
		// Sends the same fields as the registration branch of the push receiver, taking the id
		// directly from JPush.
		taskRunner.registerDevice(
				PreferenceHelper.getString("aid", ""), Build.MODEL,
				"Android", Build.VERSION.RELEASE, Build.PRODUCT, JPushInterface.getRegistrationID(getApplicationContext()));
	}

	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean flag = true;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// Back shows the exit dialog instead of closing the lock screen.
			AppUtils.showExitDialog(LockActivity.this);
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}

		return flag;
	}

}
