/*
 * Drives the three-step pattern change against the value stored under the key lockPw in
 * preferences. That value holds an MD5 hash, so patterns are hashed before they are compared or
 * saved. Progress lives in the owner's step field.
 */
package com.ixtavia.view.childview;

import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.PreferenceHelper;
import com.ixtavia.view.fragment.MoreFragment;
import com.ixtavia.view.lockview.LockPatternCallback;

class LockPatternListener implements LockPatternCallback {
	final LockPasswordUpdater owner;

	LockPatternListener(LockPasswordUpdater owner) {
		this.owner = owner;
	}

	// Steps: 1 = verify old pattern, 2 = enter new pattern, 3 = confirm new pattern
	@Override
	public void onPatternComplete(String pattern) {
		// A null or empty pattern shows an error toast and leaves step unchanged.
		if ((pattern == null) || (pattern.length() <= 0))
			AppUtils.showToast("手势异常", false);
		else
			switch (this.owner.step) {
			case 1:
				String pw = PreferenceHelper.getString("lockPw", "");
				// A missing key falls back to an empty string. A mismatch keeps step at 1 and
				// shows a toast.
				if (AppUtils.md5(pattern).equals(pw)) {
					this.owner.step = 2;
					this.owner.titleView.setText("请输入新手势密码");
				} else {
					AppUtils.showToast("原手势密码不正确,请重新输入", false);
				}
				// The grid clears after 500 ms whether or not the old pattern matched, so a wrong
				// entry can be retried.
				this.owner.lockView.clearAfterDelay(500L);

				break;
			case 2:
				this.owner.firstPattern = pattern;
				this.owner.step = 3;
				this.owner.titleView.setText("请重新输入新手势密码");
				this.owner.lockView.clearAfterDelay(500L);

				break;
			case 3:
				// The confirmation is compared unhashed with firstPattern. Only on a match is the
				// hash written and the screen closed. A mismatch keeps step 3 and the first
				// pattern, so only the confirmation is retried.
				if (pattern.equals(this.owner.firstPattern)) {
					AppUtils.showToast("新手势密码设置成功", false);
					PreferenceHelper.putString("lockPw", AppUtils.md5(pattern));
					MoreFragment.getInstance().back();
				} else {
					AppUtils.showToast("两次输入的手势密码不一致", false);
					this.owner.lockView.clearAfterDelay(500L);
				}
			}
	}

}
