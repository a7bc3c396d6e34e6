/*
 * Background thread that registers the logged-in user's aid as the push alias, passing itself to
 * JPushInitCallback so a failed result can run it again.
 */
package com.ixtavia.callback;

import com.ixtavia.app.MyApplication;
import com.ixtavia.common.UserSession;

class JPushInitThread extends Thread {

	@Override
	public void run() {
		super.run();
		try {
			// getLoginInfo must return a logged-in session; any exception here, such as a missing
			// login, shows the failure toast instead of retrying.
			cn.jpush.android.api.JPushInterface.setAlias(MyApplication.instance,
					UserSession.INSTANCE.getLoginInfo().getAid(),
					new JPushInitCallback(this));
		} catch (Exception e) {
			AppUtils.showToast("初始化推送失败", false);
		}
	}

}
