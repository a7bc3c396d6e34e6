/*
 * Drives the appeals list, the reviews list and the withdraw flow through the UI against the shop
 * server, changing server.state() before or during a test and then checking both the pages shown
 * and what the server recorded. The private helpers all work on whatever page() currently returns:
 * open taps and waits for the page object to change, find searches the view tree for an exact
 * text, row climbs from a label to its list row, and loadMore scrolls to the footer and taps it.
 * JUnit runs AppTestBase's resetServer before this class's freshDatabase, so every test starts
 * with a reset server and no cached database helper.
 */
package com.ixtavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtavia.db.DatabaseHelper;
import com.ixtavia.image.ImageLoader;
import com.ixtavia.stub.ShopState;
import com.ixtavia.view.activity.MainActivity;
import com.ixtavia.view.chart.ChatActivity;
import com.ixtavia.view.fragment.MainFragment;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6, 7 and 8: appeals, reviews, withdraw. */
public class AppealsReviewsWithdrawTest extends AppTestBase {

	/** Each test is a fresh install: the static helper would keep the previous test's database. */
	@Before
	public void freshDatabase() throws Exception {
		// Nulls the private static field named instance by reflection, so a test cannot reach the
		// helper object that the previous test used, such as the pay accounts saved in another
		// test.
		Field f = DatabaseHelper.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/**
	 * The page is captured before the click because the wait compares object identity; each poll
	 * of page() also idles the main looper for 100 ms, which lets the page switch finish.
	 */
	private static View open(int id) {
		View from = page();
		click(from, id);
		waitFor(() -> page() != from);
		return page();
	}

	/** The laid-out view showing this text. */
	private static View find(View v, String text) {
		// Only whole-text equality matches, so a shortened label must be given exactly as it is
		// shown, including its trailing "...". The search is depth-first in child order, and the
		// first match wins.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
		// The instanceof test sits in the loop condition, so a view that is not a ViewGroup skips
		// the loop and falls through to null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		// Callers such as row dereference the result straight away, so a text that is not on
		// screen ends the test with a NullPointerException.
		return null;
	}

	/**
	 * Assumes the label sits two levels below the list row (label, its container, then the row). A
	 * deeper row layout would make this return a view inside the row instead of the row itself.
	 */
	private static View row(View list, String text) {
		return (View) find(list, text).getParent().getParent();
	}

	/** Rows without the list's header and footer. */
	private static int rows(View page, int id) {
		// ListView.getCount includes header and footer views. The appeal and comment lists each
		// carry one of each, so 12 becomes 10 data rows. The withdraw account list is counted as
		// it is.
		return ((ListView) page.findViewById(id)).getCount() - (id == R.id.getcash_layout_lv ? 0 : 2);
	}

	/** Scrolls to the end and taps "加载更多". */
	private static void loadMore(View list, int id, int rows) {
		((ListView) list.findViewById(id)).setSelection(rows(list, id));
		// The lookup goes through page() rather than list, after setSelection has scrolled to the
		// end, so that the footer holding "加载更多" has been laid out and can be found.
		find(page(), "加载更多").performClick();
		// When the expected count equals the current one (10 in the failing-page step), this wait
		// passes at once, and the caller has to wait for the request some other way.
		waitFor(() -> rows(list, id) == rows);
	}

	private static void set(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	/**
	 * Does not wait after tapping save. The tests read the toast and the current page immediately,
	 * which relies on the validation and the return to the list having already happened by then.
	 */
	private static void save(View bind, String account, String name) {
		set(bind, R.id.getcash_bind_layout_et_account, account);
		set(bind, R.id.getcash_bind_layout_et_username, name);
		click(bind, R.id.getcash_bind_layout_btn_save);
	}

	/** Types the amount and taps the first account. */
	private static void withdraw(View cash, String money) {
		set(cash, R.id.getcash_layout_et_money, money);
		// The account list has no header, as the 0 subtracted in rows shows, so child 0 at
		// position 0 is the first saved account.
		ListView lv = (ListView) cash.findViewById(R.id.getcash_layout_lv);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
	}

	/**
	 * Every shown dialog is scanned instead of only the latest one, because the dialog that holds
	 * the field may not be the newest. The one-element array carries the match out of the lambda.
	 */
	private static View dialogWith(int id) {
		Dialog[] d = new Dialog[1];
		waitFor(() -> {
			for (Dialog shown : ShadowDialog.getShownDialogs()) {
				if (shown.isShowing() && shown.findViewById(id) != null) {
					d[0] = shown;
					return true;
				}
			}
			return false;
		});
		// Returns the decor view so that set and click can look ids up the same way they do on a
		// page.
		return d[0].getWindow().getDecorView();
	}

	private static void toastOn(View root, int id, String toast) {
		click(root, id);
		// Polls instead of reading the toast once, because the answer arrives from a request on a
		// background thread.
		waitFor(() -> toast.equals(toastText()));
	}

	/**
	 * Adds ten appeals with status "0" for shop sid 20001. The list shows 10 rows on its first
	 * page and 13 after paging, so the server already holds three more.
	 */
	@Test
	public void appealsArePagedAndOpenTheirDetail() throws Exception {
		for (int i = 0; i < 10; i++) {
			ShopState.Appeal a = new ShopState.Appeal();
			a.id = "9" + i; a.orderId = "201503010001"; a.buyer = "30001"; a.status = "0"; a.reason = "旧" + i;
			// One day is 86400000 ms, so i=0 is 30 days back and i=9 is 39 days back. The long
			// literal keeps (39)*86400000 = 3,369,600,000 from overflowing int, whose maximum is
			// 2,147,483,647.
			a.time = System.currentTimeMillis() - (30L + i) * 86400000L;
			server.state().shopBySid("20001").appeals.add(a);
		}
		loginToMain("13800000001", "123456");
		View list = open(R.id.fragment_main_view_ll_appeal);
		assertEquals(10, rows(list, R.id.appeal_layout_id_lv_appeal));
		assertEquals("处理中", text(row(list, "商家迟迟不..."), R.id.appeal_list_adapter_tv_state));
		// 下一页出错: 已显示的申诉留着, 再点加载更多取的还是这一页
		ShopState.Shop shop = server.state().shopBySid("20001");
		// Removing the shop makes the next-page request fail. The already-shown 10 rows must stay
		// visible, and the shop is put back at the same object before the retry.
		server.state().shops.remove(shop);
		loadMore(list, R.id.appeal_layout_id_lv_appeal, 10);
		// loadMore's own wait holds at once (it is still 10 rows), so waiting for the progress
		// dialog to close is what makes sure the failed request has finished.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, list.findViewById(R.id.appeal_layout_id_lv_appeal).getVisibility());
		server.state().shops.add(shop);
		// a row reused for another appeal before its picture is shown never gets that picture
		ListView lv = (ListView) list.findViewById(R.id.appeal_layout_id_lv_appeal);
		// Builds a fresh row for adapter position 2. The adapter returned by ListView.getAdapter
		// counts the header as position 0 when there is one.
		View reused = lv.getAdapter().getView(2, null, lv);
		ImageView logo = (ImageView) reused.findViewById(R.id.appeal_list_adapter_iv);
		while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getSimpleName().equals("ImageLoadThread"))) Thread.sleep(20);
		// While this monitor is held the reused row's picture is still loading, per the inline
		// comment. The row is rebound to position 1 and the looper idled, and assertSame then
		// requires the very same drawable object: the old position's picture must not land on it.
		synchronized (ImageLoader.getInstance(reused.getContext())) { // the new row's picture is still loading
			lv.getAdapter().getView(1, reused, lv);
			Drawable before = logo.getDrawable();
			shadowOf(Looper.getMainLooper()).idle();
			assertSame(before, logo.getDrawable());
		}
		// With the shop back, the same page is asked for again and the list reaches 13 rows, which
		// is 10 shown plus 3.
		loadMore(list, R.id.appeal_layout_id_lv_appeal, 13);

		((ListView) list.findViewById(R.id.appeal_layout_id_lv_appeal)).setSelection(0);
		// The selection reset above scrolls the list back to the top so that this fixture row is
		// laid out. Its detail must show the finished status and the result joined to the price,
		// "退款 79.00元".
		row(page(), "收到的台灯...").performClick();
		waitFor(() -> page() != list);
		assertEquals("处理完成", text(page(), R.id.appeal_detail_layout_tv_status));
		assertEquals("退款 79.00元", text(page(), R.id.appeal_detail_layout_tv_result) + " " + text(page(), R.id.appeal_detail_layout_tv_price));
		click(page(), R.id.appeal_detail_layout_iv_back);
		row(page(), "商家迟迟不...").performClick();
		waitFor(() -> page() != list);
		assertEquals("处理中", text(page(), R.id.appeal_detail_layout_tv_status));
		// For an appeal that is still in progress, the result block appeal_detail_layout_ll is
		// GONE, not just empty.
		assertEquals(View.GONE, page().findViewById(R.id.appeal_detail_layout_ll).getVisibility());
	}

	/**
	 * Adds eight five-star comments on one order, 200 to 207 days back. The default tab then pages
	 * from 10 to 13 rows.
	 */
	@Test
	public void reviewsByTabWithPagingAndContactBuyer() {
		for (int i = 0; i < 8; i++) {
			ShopState.Comment c = new ShopState.Comment();
			c.orderId = "201503010006"; c.buyer = "30002"; c.star = 5; c.content = "好" + i;
			// 207 days is 17,884,800,000 ms, far past the int range, hence the long literal.
			c.time = System.currentTimeMillis() - (200L + i) * 86400000L;
			server.state().shopBySid("20001").comments.add(c);
		}
		MainActivity main = loginToMain("13800000001", "123456");
		View list = open(R.id.fragment_main_view_ll_comment);
		assertEquals(10, rows(list, R.id.comment_list_listview));
		loadMore(list, R.id.comment_list_listview, 13);
		// 无网络时换到中评: 好评不留在中评下
		withoutNetwork(main, () -> {
			click(list, R.id.comment_middle_tv);
			waitFor(() -> "无网络".equals(toastText()));
			// Offline, the tab switch must empty the list instead of leaving the previous tab's
			// comments shown under the middle tab.
			assertEquals(0, rows(list, R.id.comment_list_listview));
		});
		click(list, R.id.comment_middle_tv);
		// The middle and bad tabs both hold 2 rows, so the wait also requires a text unique to
		// each tab. Otherwise a stale 2-row list would satisfy the wait at once.
		waitFor(() -> rows(list, R.id.comment_list_listview) == 2 && find(page(), "一般般") != null);
		click(list, R.id.comment_bad_tv);
		waitFor(() -> rows(list, R.id.comment_list_listview) == 2 && find(page(), "台灯是坏的") != null);

		// The row is found by its order-number label. getNextStartedActivity removes the intent
		// from the queue, so it can be read only once.
		click(row(list, "201503010008"), R.id.comment_list_adapter_contact_btn);
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("30004", chat.getStringExtra("userId"));
		// The msg extra must begin with the shop's name and the order number, followed by the
		// amount.
		assertTrue(chat.getStringExtra("msg").startsWith("商户名称：艾克斯百货; 订单编号：201503010008; 金额："));
	}

	@Test
	public void withdrawToBoundAlipayAccount() {
		// Logs in as the shop with account id 10002, whose balance and withdrawal record are
		// checked at the end.
		loginToMain("13800000002", "654321");
		View cash = open(R.id.fragment_main_view_btn_getcash);
		save(open(R.id.getcash_layout_btn_add), "13912345678", "李四");
		assertEquals("保存成功！", toastText());
		assertEquals(cash, page());
		// The new account appears in the list as one line: the pay type label, the account and the
		// name, separated by two spaces each.
		assertTrue(find(cash, "支付宝  13912345678  李四") != null);

		withdraw(cash, "100.5");
		// The typed amount "100.5" is carried to the detail page unchanged, not reformatted.
		assertEquals("100.5", text(page(), R.id.getcash_detail_money_tv));
		click(page(), R.id.getcash_detail_sure_btn);
		View pay = dialogWith(R.id.pop_pw_layout_et);
		set(pay, R.id.pop_pw_layout_et, "112233");
		// This shop already has pay password "112233", so the request goes through and the page
		// returns to the cash list.
		toastOn(pay, R.id.pop_pw_layout_btn, "提现成功");
		assertEquals(cash, page());
		assertEquals(255.5, server.state().shopByAid("10002").balance, 1e-9);
		java.util.Map<String, String> sent = server.state().shopByAid("10002").withdrawals.get(0);
		// The server recorded paytype "0" together with the holder name and the account number
		// entered on the bind page.
		assertEquals("0 李四 13912345678", sent.get("paytype") + " " + sent.get("numName") + " " + sent.get("num"));
		// Child 0 of MainFragment's animator is the home page; its balance label must refresh to
		// the new balance after the withdrawal.
		View home = MainFragment.getInstance().getAnimator().getChildAt(0);
		waitFor(() -> text(home, R.id.fragment_main_view_tv_balance).contains("255.5"));
	}

	@Test
	public void alipayAccountMustBeMailOrMobileAndIsKeptPerShop() {
		loginToMain("13800000001", "123456");
		View cash = open(R.id.fragment_main_view_btn_getcash);
		View bind = open(R.id.getcash_layout_btn_add);
		// Rejects a mail address with no dot in its domain and a ten-digit number. Passing wrong
		// as the assertion message names the failing input.
		for (String wrong : new String[] { "a@b", "1380000000" }) {
			save(bind, wrong, "张三");
			assertEquals(wrong, "请输入正确的支付宝账号！", toastText());
			assertEquals(bind, page());
		}
		save(bind, "zhang.san@mail.example.com", "张三");
		save(open(R.id.getcash_layout_btn_add), "13800000009", "张三");
		assertEquals(2, rows(cash, R.id.getcash_layout_lv));
		// another shop logs in on this phone: it sees none of them and keeps its own
		loginToMain("13800000002", "654321");
		View other = open(R.id.fragment_main_view_btn_getcash);
		assertEquals(0, rows(other, R.id.getcash_layout_lv));
		save(open(R.id.getcash_layout_btn_add), "13800000009", "李四");
		assertEquals(1, rows(other, R.id.getcash_layout_lv));
	}

	@Test
	public void amountBalanceAndPayPasswordPaths() {
		loginToMain("13800000001", "123456");
		View cash = open(R.id.fragment_main_view_btn_getcash);
		save(open(R.id.getcash_layout_btn_add), "13800000009", "张三");
		// An empty amount, zero and a lone point are all refused with the same toast, and the cash
		// page stays.
		for (String wrong : new String[] { "", "0", "." }) {
			withdraw(cash, wrong);
			assertEquals("请输入正确的金额", toastText());
			assertEquals(cash, page());
		}
		withdraw(cash, "2000");
		click(page(), R.id.getcash_detail_sure_btn);
		// no pay password yet: the server answers 210, the app asks to set one first
		View set = dialogWith(R.id.set_paypw_layout_et_pw);
		// Each case gives the password, the repeat and the toast expected. Validation runs on the
		// click, so the toast is read without waiting.
		String[][] cases = { { "", "", "请输入交易密码" }, { "12345", "12345", "请输入六位交易密码" }, { "112233", "112234", "您两次输入的密码不一致" } };
		for (String[] c : cases) {
			set(set, R.id.set_paypw_layout_et_pw, c[0]);
			set(set, R.id.set_paypw_layout_et_repw, c[1]);
			click(set, R.id.set_paypw_layout_btn);
			assertEquals(c[2], toastText());
		}
		set(set, R.id.set_paypw_layout_et_repw, "112233");
		toastOn(set, R.id.set_paypw_layout_btn, "设置交易密码成功");
		ShopState.Shop shop = server.state().shopByAid("10001");
		assertEquals("112233", shop.payPassword);

		View pay = dialogWith(R.id.pop_pw_layout_et);
		set(pay, R.id.pop_pw_layout_et, "112233");
		// 2000 is more than the 1280.5 balance, so the server refuses. The balance stays the same
		// and no withdrawal is recorded.
		toastOn(pay, R.id.pop_pw_layout_btn, "余额不足");
		assertEquals(1280.5, shop.balance, 1e-9);
		assertTrue(shop.withdrawals.isEmpty());
	}
}
