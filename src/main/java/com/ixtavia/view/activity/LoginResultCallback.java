/*
 * Handles the phone-and-password login result for LoginActivity. On code 1 it starts JPush on the
 * first login, or resumes it later if stopped, then saves phone, password, account id and shop
 * name. It also puts the info in UserSession and opens LockActivity with action "first", so a
 * gesture pattern is set next. A failed LoginInfo shows its message, and a null result does
 * nothing.
 */
package com.ixtavia.view.activity;

import android.content.Intent;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.PreferenceHelper;
import com.ixtavia.model.LoginInfo;
import com.ixtavia.common.UserSession;

class LoginResultCallback implements Callback {
	
	final LoginActivity activity;
	
	private final String phone;
	private final String password;
	
	LoginResultCallback(LoginActivity activity,String phone,String password){
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void onResult(Object result) {
		LoginInfo info=(LoginInfo)result;		
		if(info!=null && info.getCode()==1)
		{
			// isFirstLogin defaults to true and is set to false here, so later logins take the
			// resume branch. LoadingHandler reads the same flag to choose between login and lock.
			if (PreferenceHelper.getBoolean("isFirstLogin", true)) {		        	
            	//开启推送服务						
				cn.jpush.android.api.JPushInterface.init(activity.getApplicationContext());
				cn.jpush.android.api.JPushInterface.setDebugMode(true);
				PreferenceHelper.putBoolean("isFirstLogin", false);
            }else{
            	if (cn.jpush.android.api.JPushInterface.isPushStopped(activity.getApplicationContext())) {
					cn.jpush.android.api.JPushInterface.resumePush(activity.getApplicationContext());
				}
            }

			//保存当前登录信息
			PreferenceHelper.putString("aphone", phone);
			// LockPasswordListener clears this value after five wrong gestures.
			PreferenceHelper.putString("apwd", password);
			PreferenceHelper.putString("aid", info.getAid());
			PreferenceHelper.putString("shopname", info.getShopName());
			
			UserSession.INSTANCE.setLoginInfo(info);						
			
			AppUtils.initJPush();

			//login success, switch to lock screen
			Intent in = new Intent(activity,LockActivity.class);	
			// The "first" action makes LockPasswordListener run its set-and-confirm branch instead
			// of unlocking.
			in.setAction("first");
	    	activity.startActivity(in);
	    	activity.finish();
			
		}else if (info != null){
			// The server's message is shown as a toast, and the user stays on the login screen.
			AppUtils.showToast(info.getMsg(), false);
		}
	}

}
