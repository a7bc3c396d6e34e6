/*
 * Retry handler for the alias request made by JPushInitThread: any non-zero result code pauses
 * five seconds and runs that thread's body again, with no limit on attempts.
 */
package com.ixtavia.callback;

import java.util.Set;

class JPushInitCallback implements cn.jpush.android.api.TagAliasCallback {

	final JPushInitThread initThread;

	JPushInitCallback(JPushInitThread jPushInitThread) {
		this.initThread = jPushInitThread;
	}

	@Override
	public void gotResult(int i, String s, Set<String> set) {
		if (i != 0) {
			try {
				// sleep is Thread's static method, so it pauses the thread delivering this
				// callback, and run() is called directly on that same thread instead of starting a
				// new one.
				JPushInitThread.sleep(1000 * 5);
				initThread.run();
			} catch (InterruptedException e1) {
				AppUtils.showToast("初始化推送失败", false);
			}
		}
	}

}
