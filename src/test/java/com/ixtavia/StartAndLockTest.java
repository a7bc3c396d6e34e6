/*
 * Walks the start-up paths through LoadingActivity, LoginActivity and LockActivity, checking with
 * next() which activity each step opens, and covers setting, unlocking and locking out with the
 * gesture lock. A fresh start goes to login and then to setting a gesture; once loginToMain has
 * run, a start goes to the lock screen instead. Login input is checked locally first, and a
 * well-formed wrong password is refused by the server.
 */
package com.ixtavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ixtavia.view.activity.LoadingActivity;
import com.ixtavia.view.activity.LockActivity;
import com.ixtavia.view.activity.LoginActivity;
import com.ixtavia.view.activity.MainActivity;
import com.ixtavia.view.lockview.LocusPassWordView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 1 and 2: start, login, gesture lock. */
public class StartAndLockTest extends AppTestBase {

	/**
	 * Advances the main looper 2.1 s so the splash's delayed move runs; LockActivity is expected,
	 * so a login must already be stored.
	 */
	private static LockActivity startToLock() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		return next(loading, LockActivity.class);
	}

	@Test
	public void freshInstallLogsInAndSetsGesture() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		LoginActivity login = next(loading, LoginActivity.class);
		type(login, R.id.activity_login_et_phone, "13800000001");
		type(login, R.id.activity_login_et_pw, "123456");
		login.findViewById(R.id.activity_login_layout_btn_login).performClick();
		LockActivity lock = next(login, LockActivity.class);
		// Action first means the lock screen sets a new gesture rather than checking one.
		assertEquals("first", lock.getIntent().getAction());

		LocusPassWordView lockView = (LocusPassWordView) lock.findViewById(R.id.lock_activity_layout_lpw);
		TextView tip = (TextView) lock.findViewById(R.id.lock_activity_layout_first_tip);
		// A gesture is set only when drawn twice alike: a different second drawing is refused with
		// a tip, and drawing the first again opens MainActivity and registers the device on the
		// server.
		draw(lockView, 0, 4, 8);
		assertEquals("确认解锁图案", tip.getText().toString());
		draw(lockView, 2, 4, 6);
		assertEquals("与上次绘制不一样", tip.getText().toString());
		draw(lockView, 0, 4, 8);
		next(lock, MainActivity.class);
		waitFor(() -> server.state().shopByPhone("13800000001").device != null);
	}

	@Test
	public void laterStartAsksGestureAndRightOneLogsIn() {
		loginToMain("13800000001", "123456");
		LockActivity lock = startToLock();
		// Action second means the stored gesture is checked; the test expects 0,1,2,5 to be the
		// pattern loginToMain set.
		assertEquals("second", lock.getIntent().getAction());
		draw((LocusPassWordView) lock.findViewById(R.id.lock_activity_layout_lpw), 0, 1, 2, 5);
		assertNotNull(next(lock, MainActivity.class));
	}

	@Test
	public void fifthWrongGestureGoesBackToLogin() {
		loginToMain("13800000001", "123456");
		LockActivity lock = startToLock();
		LocusPassWordView lockView = (LocusPassWordView) lock.findViewById(R.id.lock_activity_layout_lpw);
		TextView errorCount = (TextView) lock.findViewById(R.id.lock_activity_tv_errorcount);
		// Each wrong pattern lowers the tries left, 4 after the first and 1 after the fourth; the
		// fifth returns to login with the password field empty.
		for (int i = 1; i <= 4; i++) {
			draw(lockView, 3, 4, 5);
			assertEquals("密码错误，还可以再试" + (5 - i) + "次", errorCount.getText().toString());
		}
		draw(lockView, 3, 4, 5);
		LoginActivity login = next(lock, LoginActivity.class);
		assertEquals("", ((TextView) login.findViewById(R.id.activity_login_et_pw)).getText().toString());
	}

	@Test
	public void loginInputIsCheckedBeforeAndByTheServer() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Each row is phone, password and expected toast: empty phone, empty password, 7-digit
		// phone, 5-character password.
		String[][] cases = {
				{ "", "123456", "请输入手机号" },
				{ "13800000001", "", "请输入密码" },
				{ "1380000", "123456", "您输入的手机号位数有误，请仔细检查" },
				{ "13800000001", "12345", "密码大于6位" } };
		for (String[] c : cases) {
			type(login, R.id.activity_login_et_phone, c[0]);
			type(login, R.id.activity_login_et_pw, c[1]);
			login.findViewById(R.id.activity_login_layout_btn_login).performClick();
			assertEquals(c[2], toastText());
		}
		// The phone from the last case stays; a 7-character password passes the local checks, so
		// the server answers 密码错误 and no activity starts.
		type(login, R.id.activity_login_et_pw, "1234567");
		login.findViewById(R.id.activity_login_layout_btn_login).performClick();
		waitFor(() -> "密码错误".equals(toastText()));
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}
}
