/*
 * Drives the pay tab, push handling and crash handling of the app end to end under Robolectric,
 * against the local shop server held by AppTestBase. Each test logs in through the shared helpers,
 * acts on views, then checks what the server state now holds or what the user sees: toasts, list
 * totals, notifications and started activities. The pay tab is a stack of pages in PayFragment's
 * animator, so current() is compared with assertSame to tell whether a button opened a new page or
 * left the old one on top. Pushes go through push(), which idles the main looper so the app has
 * handled them before the next assertion.
 */
package com.ixtavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.stub.ShopState;
import com.ixtavia.view.activity.LoadingActivity;
import com.ixtavia.view.activity.LockActivity;
import com.ixtavia.view.activity.MainActivity;
import com.ixtavia.view.fragment.PayFragment;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9, 14 and 15: collect a payment by QR code, pushes, crash log. */
public class PayAndPushTest extends AppTestBase {

	/**
	 * Application context of the Robolectric run; pushes are sent to it, and its shadow reports
	 * the notifications posted and the activities the app starts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Logs in with the seeded account, taps the pay tab in MainActivity and returns the page then
	 * on top of the pay animator, which is the amount entry page.
	 */
	private static View payTab() {
		MainActivity main = loginToMain("13800000001", "123456");
		click(main.getWindow().getDecorView(), R.id.activity_main_ll_pay);
		return current();
	}

	/**
	 * Tests compare this page by identity with an earlier one to learn whether an action pushed a
	 * page, popped one or changed nothing.
	 */
	private static View current() {
		return PayFragment.getInstance().getAnimator().getCurrentView();
	}

	/**
	 * Types the amount and presses collect; a valid amount returns the new QR page, while a
	 * rejected one returns the same page, which the amount test relies on.
	 */
	private static View collect(View page, String amount) {
		((TextView) page.findViewById(R.id.fragment_pay_view_et_price)).setText(amount);
		click(page, R.id.fragment_pay_view_btn);
		return current();
	}

	/**
	 * The content is put into the JSON unescaped, so it must hold no double quote; the extra has
	 * the shape {"info":{"msgtype":...,"content":...}}.
	 */
	private void push(String action, String msgtype, String content) {
		Bundle extras = new Bundle();
		extras.putString(JPushInterface.EXTRA_EXTRA, "{\"info\":{\"msgtype\":\"" + msgtype + "\",\"content\":\"" + content + "\"}}");
		extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
		JPushInterface.send(app, action, extras);
		// Runs the work the broadcast posted to the main looper, so callers can assert right
		// after.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A customer pays on the server side. */
	private static void addPayment(String id, int daysAgo, String price) {
		ShopState.Payment p = new ShopState.Payment();
		p.orderId = id;
		p.buyer = "30002";
		p.price = price;
		p.status = "5";
		// Backdates by whole days; the long literal keeps the product from overflowing int, e.g.
		// 100 days is 8,640,000,000 ms, and as int it would wrap from 25 days (2,160,000,000) on.
		p.time = System.currentTimeMillis() - daysAgo * 86400000L;
		// Added to the shop with sid 20001, the sid the QR code carries, so the app's list
		// requests see it.
		server.state().shopBySid("20001").payments.add(p);
	}

	/**
	 * Copies the shown bitmap's ARGB pixels row by row (stride w), lets HybridBinarizer turn them
	 * into black and white and returns the text ZXing decodes.
	 */
	private static String decodeQr(View qrPage) throws Exception {
		Bitmap bm = ((BitmapDrawable) ((ImageView) qrPage.findViewById(R.id.pay_view_layout_iv_er)).getDrawable()).getBitmap();
		int w = bm.getWidth(), h = bm.getHeight();
		int[] pixels = new int[w * h];
		bm.getPixels(pixels, 0, w, 0, 0, w, h);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
	}

	@Test
	public void qrCodeCollectsPaymentAndPaidPushClosesIt() throws Exception {
		View page = payTab();
		// 12.5 is kept as typed: the price line and the QR text both show 12.5, not 12.50.
		View qr = collect(page, "12.5");
		assertEquals("艾克斯百货", text(qr, R.id.pay_view_layout_tv_shopname));
		assertEquals("共12.5元", text(qr, R.id.pay_view_layout_tv_price));
		assertEquals("FacialPay:sid=20001:price=12.5:shopname=艾克斯百货", decodeQr(qr));
		// The countdown text reaching 59秒 shows the QR page's timer is running.
		waitFor(() -> text(qr, R.id.pay_view_layout_tv_time).equals("59秒"));

		// A payment of the same amount made today, then the paid push (msgtype 62) that should
		// close the QR page.
		addPayment("F20150310099", 0, "12.50");
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "62", "付款成功");
		// The QR page is gone and the amount page is on top again, and the toast carries the yes
		// icon.
		assertSame(page, current());
		ImageView icon = (ImageView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_layout_tv);
		assertEquals(R.drawable.yes, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, page.findViewById(R.id.fragment_pay_view_ll_list).getVisibility());
		// The 5 seeded orders for 313.00 plus this 12.50 one give 6 orders and 325.50.
		waitFor(() -> text(page, R.id.fragment_pay_view_tv_total).equals("总计6个订单，共325.50元"));
	}

	@Test
	public void amountIsCheckedAndLeavingTheCodeStopsListeningForPaid() {
		View page = payTab();
		// Before any list is opened the tip panel shows on the amount page.
		assertEquals(View.VISIBLE, page.findViewById(R.id.fragment_pay_view_ll_tip).getVisibility());
		// Empty, zero, above 1000 and non-numeric amounts each keep the amount page and toast the
		// same message; the toast is reset per case so toastText() reads this case's toast.
		for (String bad : new String[] { "", "0", "1000.01", "abc" }) {
			ShadowToast.reset();
			assertSame(bad, page, collect(page, bad));
			assertEquals("请输入正确的金额", toastText());
		}
		// 1000 itself passes, so the upper bound is inclusive.
		View qr = collect(page, "1000");
		assertEquals("共1000元", text(qr, R.id.pay_view_layout_tv_price));
		// Back pops the QR page, leaving the amount page on top.
		click(qr, R.id.pay_view_layout_iv_back);
		assertSame(page, current());
		ShadowToast.reset();
		// A paid push now changes nothing: no page is added to the animator and no toast shows, so
		// the QR page's wait for payment ended when it was closed.
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "62", "付款成功");
		assertSame(page, current());
		assertEquals(1, PayFragment.getInstance().getAnimator().getChildCount());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void payListFiltersByTabRefreshesAndLoadsMore() {
		// Twelve 1.00 payments dated 100 to 111 days ago, old enough to drop out under tab 4
		// below.
		for (int i = 0; i < 12; i++) {
			addPayment("F2014" + i, 100 + i, "1.00");
		}
		View page = payTab();
		click(page, R.id.fragment_pay_view_btn_list);
		ListView list = (ListView) page.findViewById(R.id.fragment_pay_view_lv);
		// The default list counts 17 orders: 12 added here plus the 5 seeded, and 12 × 1.00 +
		// 313.00 = 325.00.
		waitFor(() -> text(page, R.id.fragment_pay_view_tv_total).equals("总计17个订单，共325.00元"));
		// Two adapter positions are not payments, the last being the load-more footer; the first
		// page holds 10 payments.
		assertEquals(10, list.getAdapter().getCount() - 2);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("F201503010002", text(row, R.id.pay_view_adapter_tv_id));
		assertEquals("付款用户：阿伟", text(row, R.id.pay_view_adapter_tv_name));
		assertEquals("待付款", text(row, R.id.pay_view_adapter_textview_date));
		assertEquals("12.50元", text(row, R.id.pay_view_adapter_tv_total));

		// The load-more button is the footer row's first child; clicking it brings in the other 7,
		// and the footer then hides because nothing is left.
		View footer = ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
		footer.performClick();
		waitFor(() -> list.getAdapter().getCount() - 2 == 17);
		assertEquals(View.GONE, footer.getVisibility());

		// Tab 4 drops the twelve old payments, back to the 5 orders for 313.00.
		click(page, R.id.fragment_pay_view_tv_4);
		waitFor(() -> text(page, R.id.fragment_pay_view_tv_total).equals("总计5个订单，共313.00元"));
		assertEquals(5, list.getAdapter().getCount() - 2);

		// A new 7.00 payment made today shows only after a refresh, which the drag below sets off.
		addPayment("F20150310098", 0, "7.00");
		for (int y = 0; y <= 700; y += 100) { // 下拉刷新
			// Eight events at x 50: DOWN at y 0, MOVE at y 100 to 600, UP at y 700.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 0 ? MotionEvent.ACTION_DOWN : y == 700 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		// 5 + 1 orders, and 313.00 + 7.00 = 320.00.
		waitFor(() -> text(page, R.id.fragment_pay_view_tv_total).equals("总计6个订单，共320.00元"));
	}

	@Test
	public void registrationIdRegistersTheDeviceAlsoFromTheLockScreen() {
		loginToMain("13800000001", "123456");
		// The logged-in account's shop; its device field is what a registration request fills.
		ShopState.Shop shop = server.state().shopByAid("10001");
		Bundle extras = new Bundle();
		extras.putString(JPushInterface.EXTRA_REGISTRATION_ID, "reg-2");
		// A registration-id broadcast alone must make the app send "reg-2" to the server as
		// deviceToken.
		JPushInterface.send(app, JPushInterface.ACTION_REGISTRATION_ID, extras);
		waitFor(() -> shop.device != null && "reg-2".equals(shop.device.get("deviceToken")));
		// Clearing the device and starting again through LoadingActivity to LockActivity checks
		// that the lock screen also registers, this time with the id JPushInterface reports.
		shop.device = null;
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		next(loading, LockActivity.class);
		waitFor(() -> shop.device != null && shop.device.get("deviceToken").equals(JPushInterface.getRegistrationID(app)));
	}

	@Test
	public void pushRefreshesHomeInForegroundElseNotifiesAndOpensTheApp() {
		MainActivity main = loginToMain("13800000001", "123456");
		TextView count = (TextView) main.findViewById(R.id.fragment_main_view_tv_message);
		// Starts with 5 messages; one more with state -1 is added on the server, and a msgtype 1
		// push while MainActivity is in the foreground must raise the count to 6 and post no
		// notification.
		waitFor(() -> count.getText().toString().equals("5条"));
		ShopState.Message m = new ShopState.Message();
		m.id = "200";
		m.state = "-1";
		server.state().shopByAid("10001").messages.add(m);
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "1", "新订单");
		waitFor(() -> count.getText().toString().equals("6条"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());

		// Once MainActivity is stopped, the same kind of push posts a notification with the
		// content as ticker and an intent that opens MainActivity.
		new Instrumentation().callActivityOnStop(main);
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "1", "您有一条新消息");
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification note = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("您有一条新消息", note.tickerText.toString());
		assertEquals(MainActivity.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
		// a message without extras is skipped; one without a type is still shown
		Bundle extras = new Bundle();
		extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
		JPushInterface.send(app, JPushInterface.ACTION_MESSAGE_RECEIVED, extras);
		extras.putString(JPushInterface.EXTRA_EXTRA, "{\"info\":{\"content\":\"系统通知\"}}");
		JPushInterface.send(app, JPushInterface.ACTION_MESSAGE_RECEIVED, extras);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("系统通知", shadowOf(nm).getAllNotifications().get(0).tickerText.toString());

		// Opening a notification must start MainActivity in a new task.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "1", "您有一条新消息");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void uncaughtExceptionWritesCrashLogAndRestarts() throws Exception {
		// System.exit(0) at the end of MyApplication.uncaughtException must not end the test JVM (Java 17)
		System.setSecurityManager(new SecurityManager() {
			// Every other permission check passes, so only exit is blocked.
			public void checkPermission(Permission perm) {
			}

			// System.exit becomes a SecurityException, which ends the crashing thread instead of
			// the JVM.
			public void checkExit(int status) {
				throw new SecurityException();
			}
		});
		try {
			// The thread dies with an uncaught exception, so the app's default handler runs on it
			// before it ends; join therefore returns only after the log is written and the restart
			// requested.
			Thread t = new Thread(() -> {
				throw new IllegalStateException("测试崩溃");
			});
			t.start();
			t.join();
		} finally {
			// Removed in finally so later tests never run under this manager.
			System.setSecurityManager(null);
		}
		// Exactly one file in the app's log dir, named crash-..., holding the exception's class
		// and message.
		File[] logs = new File(AppUtils.getLogDir()).listFiles();
		assertEquals(1, logs.length);
		assertTrue(logs[0].getName().startsWith("crash-"));
		assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("IllegalStateException: 测试崩溃"));
		// After logging, the handler restarts the app at LoadingActivity.
		Intent restart = shadowOf(app).getNextStartedActivity();
		assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
	}
}
