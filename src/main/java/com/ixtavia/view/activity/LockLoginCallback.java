/*
 * Handles the result of the automatic login started from the lock screen. A LoginInfo with code 1
 * resumes JPush if it was stopped and stores the account id. It then puts the info in UserSession,
 * recreates the four tab fragments in AppGlobals and replaces LockActivity with MainActivity. Any
 * other result, including null, sends the user to the login page.
 */
package com.ixtavia.view.activity;

import android.content.Intent;

import com.ixtavia.api.Callback;
import com.ixtavia.app.AppGlobals;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.PreferenceHelper;
import com.ixtavia.model.LoginInfo;
import com.ixtavia.common.UserSession;
import com.ixtavia.view.fragment.MainFragment;
import com.ixtavia.view.fragment.MoreFragment;
import com.ixtavia.view.fragment.OrderFragment;
import com.ixtavia.view.fragment.PayFragment;

class LockLoginCallback implements Callback {

	final LockActivity activity;

	LockLoginCallback(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		LoginInfo info=(LoginInfo)result;
		// Code 1 is the only success value checked. A non-null result with another code is handled
		// the same as null.
		if(info!=null && info.getCode()==1)
		{
			// 登录成功
			if (cn.jpush.android.api.JPushInterface.isPushStopped(activity.getApplicationContext())) {
				cn.jpush.android.api.JPushInterface.resumePush(activity.getApplicationContext());
			}
			
			PreferenceHelper.putString("aid", info.getAid());
			// The session must be filled before MainActivity starts, because its chat setup reads
			// UserSession.INSTANCE.getLoginInfo().getAid().
			UserSession.INSTANCE.setLoginInfo(info);
			
			AppUtils.initJPush();			

	        AppGlobals.mainFragment = new MainFragment();
	        AppGlobals.payFragment = new PayFragment();
	        AppGlobals.orderFragment = new OrderFragment();
	        AppGlobals.moreFragment = new MoreFragment();
			
			Intent in = new Intent(activity,MainActivity.class);
			activity.startActivity(in);
			// finish removes the lock screen from the back stack, so pressing back in MainActivity
			// does not return to it.
			activity.finish();
		}else{
			activity.openLogin();// 登录失败，跳转到登录页
		}
	}
}
