package com.ixtavia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixtavia.stub.ShopServer;
import com.ixtavia.view.activity.LockActivity;
import com.ixtavia.view.activity.LoginActivity;
import com.ixtavia.view.activity.MainActivity;
import com.ixtavia.view.fragment.MainFragment;
import com.ixtavia.view.fragment.MoreFragment;
import com.ixtavia.view.lockview.LocusPassWordView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-in shop server once, points the app at it, and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static ShopServer server;

	static {
		// Started once per test JVM, with its URL set as a system property before any test builds
		// the app.
		try {
			server = new ShopServer();
			server.start();
			System.setProperty("shop.base.url", server.baseUrl());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Before
	public void resetServer() throws Exception {
		// Every test starts from a reset server and mounted external storage.
		server.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Runs the main looper until the condition holds (requests run on real background threads). */
	protected static void waitFor(BooleanSupplier condition) {
		// Gives up after 15 seconds. The looper is idled before each check, so main-thread
		// callbacks from finished requests are delivered.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the steps with no network (无网络), then gives the network back. */
	protected static void withoutNetwork(Activity activity, Runnable steps) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The steps run with no active network info. The earlier info is put back after them.
		shadowOf(cm).setActiveNetworkInfo(null);
		steps.run();
		shadowOf(cm).setActiveNetworkInfo(network);
	}

	protected static String toastText() {
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_layout_tv)).getText().toString();
	}

	/** Waits for the activity to start another one and builds it from that intent. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent[] started = new Intent[1];
		// The array keeps the intent the lambda polled, since getNextStartedActivity removes it
		// from the queue.
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertTrue(started[0].getComponent().getClassName(), started[0].getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void draw(LocusPassWordView view, int... points) {
		waitFor(() -> view.getWidth() > 0);
		// Repeats the centre math of LocusPassWordView.onSizeChanged. Both must change together,
		// or the touches miss the points.
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		float left = (view.getWidth() - cell * 3) / 2;
		float top = (view.getHeight() - cell * 3) / 2;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			float x = left + cell * (points[i] % 3 + 0.5f);
			float y = top + cell * (points[i] / 3 + 0.5f);
			// The first point is sent as down and the rest as moves. Up is sent at the last point.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == points.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		// Advances the main looper 600 ms, so delayed clears and posted work after the pattern
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
	}

	/** A finger drag; a tap when both points are the same */
	protected static void drag(View v, float x0, float y0, float x1, float y1) {
		// Six events: down at the start, four moves in quarter steps, then up at the end. From x 0
		// to 100 the moves hit 25, 50, 75 and 100.
		for (int i = 0; i <= 5; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x0 + (x1 - x0) * Math.min(i, 4) / 4, y0 + (y1 - y0) * Math.min(i, 4) / 4, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	/** Fresh install: login screen -> set a gesture twice -> main screen. */
	protected static MainActivity loginToMain(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.activity_login_et_phone, phone);
		type(login, R.id.activity_login_et_pw, password);
		login.findViewById(R.id.activity_login_layout_btn_login).performClick();
		LockActivity lock = next(login, LockActivity.class);
		LocusPassWordView lockView = (LocusPassWordView) lock.findViewById(R.id.lock_activity_layout_lpw);
		// The same pattern is drawn twice: once to enter it and once to confirm it.
		draw(lockView, 0, 1, 2, 5);
		draw(lockView, 0, 1, 2, 5);
		return next(lock, MainActivity.class);
	}

	protected static void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	/** The texts of these views, joined by spaces. */
	protected static String text(View root, int... ids) {
		String s = "";
		for (int id : ids) s += (s.isEmpty() ? "" : " ") + ((TextView) root.findViewById(id)).getText();
		return s;
	}

	/** After the main looper has run a little: the page shown on the More tab when that tab is shown, else on the home tab. */
	protected static View page() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		MoreFragment more = MoreFragment.getInstance();
		// Uses the More tab only when that fragment exists, is added and is not hidden. Otherwise
		// the home tab's animator is used.
		return (more != null && more.isAdded() && !more.isHidden() ? more.getAnimator() : MainFragment.getInstance().getAnimator()).getCurrentView();
	}
}
