/*
 * Drives LockActivity's gesture pattern in two modes chosen by its action. In the "first" mode,
 * the first drawing lights the matching dots and is kept in firstPattern. A matching second
 * drawing then stores its MD5 as lockPw, sets isSetLock, rebuilds the tab fragments and opens
 * MainActivity. In any other mode the drawing's MD5 is compared with lockPw: a match calls
 * autoLogin, and each miss counts toward five, after which the saved password is cleared and
 * LoginActivity opens.
 */
package com.ixtavia.view.activity;

import android.content.Intent;
import android.view.View;

import com.ixtavia.R;
import com.ixtavia.app.AppGlobals;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.PreferenceHelper;
import com.ixtavia.view.fragment.MainFragment;
import com.ixtavia.view.fragment.MoreFragment;
import com.ixtavia.view.fragment.OrderFragment;
import com.ixtavia.view.fragment.PayFragment;
import com.ixtavia.view.lockview.LockPatternCallback;

class LockPasswordListener implements LockPatternCallback {

   final LockActivity activity;

   LockPasswordListener(LockActivity activity){
	   this.activity = activity;
   }

	@Override
	public void onPatternComplete(String password) {

		// An empty or null pattern is rejected before either mode runs and does not count as a
		// wrong attempt.
		if(password == null || password.equals("")){
			AppUtils.showToast("手势异常，请重新输入", false);
			activity.lockView.clearAfterDelay(500);
			return;
		}

		Boolean isFirst = this.activity.action.equals("first") ? true : false;

		if (isFirst) {
			// An empty firstPattern means this is the first drawing. After a mismatch it keeps its
			// value, so the user only has to redraw the confirmation.
			if (activity.firstPattern.equals("")) {
				// set first password
				String[] pwds = password.split(",");

				// The pattern is a list of comma-separated dot indices. For example, "0,4,8"
				// lights dots[0], dots[4] and dots[8], so each index must fall within the dots
				// array.
				for (int i = 0; i < pwds.length; i++) {
					int index = Integer.valueOf(pwds[i]);
					activity.dots[index].setImageResource(R.drawable.iv_lock_point_h);
				}

				activity.firstPattern = password;

				activity.firstTipView.setText("确认解锁图案");

				activity.lockView.clearAfterDelay(500);
			} else {
				if (password.equals(activity.firstPattern)) {
					// confirmed the same password with the first one
					PreferenceHelper.putString("lockPw", AppUtils.md5(password));
					PreferenceHelper.putBoolean("isSetLock", true);
					
					AppGlobals.mainFragment = new MainFragment();
			        AppGlobals.payFragment = new PayFragment();
			        AppGlobals.orderFragment = new OrderFragment();
			        AppGlobals.moreFragment = new MoreFragment();

					// into main activity
					Intent in = new Intent(activity, MainActivity.class);
					activity.startActivity(in);
					activity.finish();					
				} else {
					// not the same password
					activity.firstTipView.setText("与上次绘制不一样");
					activity.lockView.clearAfterDelay(500);
				}
			}
		} else {
			if (AppUtils.md5(password).equals(
					PreferenceHelper.getString("lockPw", ""))) {
				// login with local password
				activity.autoLogin();
			} else {
				// wrong password
				activity.errorCount++;
				
				activity.tipView.setVisibility(View.GONE);
				activity.errorLayout.setVisibility(View.VISIBLE);
				
				// Tries left is 5 minus errorCount. After the second miss the text reads 3.
				activity.errorCountView.setText("密码错误，还可以再试" + (5-activity.errorCount) + "次");
				
				activity.lockView.clearAfterDelay(500);
				
				// This is an equality test, so the jump happens on exactly the fifth miss. Before
				// leaving, it clears the apwd value that LoginResultCallback saved.
				if(activity.errorCount == 5){
					
					// 如果超出5次重试则跳转到登录页
					Intent in = new Intent(activity,LoginActivity.class);
					PreferenceHelper.putString("apwd", "");// 清空密码
					activity.startActivity(in);
					activity.finish();
				}
			}
		}
	}

}
