/*
 * Drives the More tab: changing the login password and the gesture, checking for and downloading
 * an update, clearing the cache, showing the shop's QR code and the about page, and logging out.
 * Each test starts with moreTab, which logs in, waits for and dismisses the update dialog that
 * MainActivity shows at start, then opens the tab. moreTab also stores main, which the tests later
 * use to read started activities, so it has to run before those checks. Results are checked both
 * on the pages shown and on the server's record of the shop.
 */
package com.ixtavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.common.ImagePathHelper;
import com.ixtavia.view.activity.DownActivity;
import com.ixtavia.view.activity.LoginActivity;
import com.ixtavia.view.activity.MainActivity;
import com.ixtavia.view.dialog.UpdateDialog;
import com.ixtavia.view.lockview.LocusPassWordView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: the More tab. */
public class MoreTest extends AppTestBase {

	/**
	 * Set by moreTab and read when checking which activity was started. It is null until moreTab
	 * runs.
	 */
	private MainActivity main;

	private View moreTab() {
		main = loginToMain("13800000001", "123456");
		// The start-up dialog is dismissed here so that later checks on the latest dialog, such as
		// in sameVersionOnlyShowsServerMessage, do not find it still showing.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog); // MainActivity's own check at start
		ShadowDialog.getLatestDialog().dismiss();
		click(main.getWindow().getDecorView(), R.id.activity_main_ll_more);
		return page();
	}

	private static void changePassword(String oldPw, String newPw, String confirm) {
		// Fills the three fields of whatever page is current and submits without waiting.
		View p = page();
		((TextView) p.findViewById(R.id.change_loginpw_layout_et_oldpw)).setText(oldPw);
		((TextView) p.findViewById(R.id.change_loginpw_layout_et_newpw)).setText(newPw);
		((TextView) p.findViewById(R.id.change_loginpw_layout_et_confirmpw)).setText(confirm);
		click(p, R.id.change_loginpw_layout_btn);
	}

	@Test
	public void changesLoginPassword() {
		View more = moreTab();
		click(more, R.id.fragment_more_view_ll_loginpw);
		assertNotSame(more, page());
		changePassword("123456", "abcdef", "abcdef");
		waitFor(() -> "密码修改成功".equals(toastText()));
		assertSame(more, page());
		// The server stores the MD5 of the new password as computed by AppUtils.md5, not the plain
		// text.
		assertEquals(AppUtils.md5("abcdef"), server.state().shopByPhone("13800000001").password);
	}

	@Test
	public void passwordChangeIsCheckedBeforeSending() {
		click(moreTab(), R.id.fragment_more_view_ll_loginpw);
		String[][] cases = { { "", "abcdef", "abcdef", "请输入原密码" }, { "123456", "", "abcdef", "请输入新密码" },
				{ "123456", "abcdef", "", "请重复输入新密码" }, { "123456", "abcdef", "abcdeg", "两次输入的密码不同，请仔细检查" } };
		// Each case leaves one field empty or mismatched. The toast is read straight after the
		// click, so these checks happen before any request.
		for (String[] c : cases) {
			changePassword(c[0], c[1], c[2]);
			assertEquals(c[3], toastText());
		}
	}

	/**
	 * Cells are numbered 0 to 8 row by row, as draw maps them. loginToMain set the gesture
	 * 0,1,2,5.
	 */
	private static LocusPassWordView gesturePage(View more) {
		click(more, R.id.fragment_more_view_ll_lockpw);
		LocusPassWordView lock = (LocusPassWordView) page().findViewById(R.id.update_lock_layout_lpw);
		return lock;
	}

	@Test
	public void changesGestureOnlyAfterRightOldOneAndSameConfirmation() {
		View more = moreTab();
		LocusPassWordView lock = gesturePage(more);
		View p = page();
		assertEquals("请输入原手势密码", text(p, R.id.update_lock_layout_title));
		// A wrong old gesture gives a toast and leaves the page still asking for the old one.
		draw(lock, 0, 1, 2);
		assertEquals("原手势密码不正确,请重新输入", toastText());
		assertEquals("请输入原手势密码", text(p, R.id.update_lock_layout_title));
		draw(lock, 0, 1, 2, 5);
		assertEquals("请输入新手势密码", text(p, R.id.update_lock_layout_title));
		draw(lock, 0, 4, 8);
		assertEquals("请重新输入新手势密码", text(p, R.id.update_lock_layout_title));
		draw(lock, 2, 4, 6);
		assertEquals("两次输入的手势密码不一致", toastText());
		// After the mismatch the first new gesture 0,4,8 is kept: drawing it again as the
		// confirmation succeeds and returns to the More page.
		draw(lock, 0, 4, 8);
		assertEquals("新手势密码设置成功", toastText());
		assertSame(more, page());
		// Reopening the page accepts 0,4,8 as the old gesture, which shows that the new gesture
		// was saved.
		draw(gesturePage(more), 0, 4, 8);
		assertEquals("请输入新手势密码", text(page(), R.id.update_lock_layout_title));
	}

	@Test
	public void newerVersionDownloadsApkAndAsksToInstall() throws Exception {
		click(moreTab(), R.id.fragment_more_view_ll_update);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本 2.0.0", text(d.getWindow().getDecorView(), R.id.dialog_update_layout_tv_content));
		// The first button closes the dialog and starts DownActivity, whose intent is built up
		// separately so that it runs.
		d.findViewById(R.id.dialog_update_layout_btn_1).performClick();
		assertFalse(d.isShowing());
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(DownActivity.class.getName(), started.getComponent().getClassName());
		DownActivity down = Robolectric.buildActivity(DownActivity.class, started).setup().get();
		Intent[] install = new Intent[1];
		waitFor(() -> (install[0] = shadowOf(down).getNextStartedActivity()) != null);
		// The directory is joined without a separator, so getApkDir must end with one.
		File apk = new File(AppUtils.getApkDir() + "app.apk");
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals(apk.getPath(), install[0].getData().getPath());
		// The downloaded file must be exactly 256 * 1024 = 262,144 bytes.
		assertEquals(256 * 1024, apk.length());
	}

	@Test
	public void sameVersionOnlyShowsServerMessage() {
		View more = moreTab();
		// With the server's version name equal to the app's own, only a toast appears.
		server.state().version.versionName = AppUtils.getVersionName();
		click(more, R.id.fragment_more_view_ll_update);
		waitFor(() -> "已是最新版本".equals(toastText()));
		// The latest dialog is the start-up one that moreTab dismissed, so no new update dialog
		// may be showing and no activity started.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void clearsCacheShowsQrCodeAndAboutPage() throws Exception {
		View more = moreTab();
		File cached = new File(ImagePathHelper.getImageDirectory(), "a.png");
		// The image directory may not exist yet, hence mkdirs before creating the empty file.
		cached.getParentFile().mkdirs();
		cached.createNewFile();
		click(more, R.id.fragment_more_view_ll_clear);
		assertEquals("清除成功", toastText());
		assertFalse(cached.exists());

		click(more, R.id.fragment_more_view_ll_qr);
		Dialog qr = ShadowDialog.getLatestDialog();
		Bitmap bm = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.person_qr_layout_iv_qr)).getDrawable()).getBitmap();
		// Pixels are copied row by row (stride w) into an array of w * h ints for ZXing's
		// RGBLuminanceSource.
		int w = bm.getWidth(), h = bm.getHeight(), px[] = new int[w * h];
		bm.getPixels(px, 0, w, 0, 0, w, h);
		// The decoded text must be the fixed prefix with sid 20001 followed by the shop's name
		// from server state.
		assertEquals("FacialPay:sid=20001:shopname=" + server.state().shopByPhone("13800000001").shopName,
				new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText());
		qr.findViewById(R.id.person_qr_layout_iv_back).performClick();
		assertFalse(qr.isShowing());

		click(more, R.id.fragment_more_view_ll_more);
		assertEquals("当前版本：1.0", text(page(), R.id.more_view_layout_tv_version));
		click(page(), R.id.more_view_layout_iv_back);
		assertSame(more, page());
	}

	@Test
	public void logoutUnregistersDeviceAndGoesToLogin() {
		View more = moreTab();
		// Waits for the device to be registered first, so the null check at the end proves that
		// logout unregisters it.
		waitFor(() -> server.state().shopByPhone("13800000001").device != null);
		click(more, R.id.fragment_more_view_btn_logout);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定要退出当前账号吗？", text(confirm.getWindow().getDecorView(), R.id.pop_exit_layout_tv_content));
		confirm.findViewById(R.id.pop_exit_layout_btn).performClick();
		LoginActivity login = next(main, LoginActivity.class);
		// The login screen opened after logout shows an empty password field.
		assertEquals("", text(login.getWindow().getDecorView(), R.id.activity_login_et_pw));
		assertTrue(main.isFinishing());
		waitFor(() -> server.state().shopByPhone("13800000001").device == null);
	}
}
