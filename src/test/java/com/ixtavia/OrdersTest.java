/*
 * Drives the orders tab: the counters, the order list with its tabs, date filters, paging and
 * search, the actions shown in an order's detail, and scanning a waybill into the dispatch form.
 * Every page lives in OrderFragment's ViewAnimator: find, view and text look ids up only on its
 * current child. go taps and then waits for the child count to grow or shrink by one, so a page
 * push or pop is seen by counting children. order reads an order back from server state to check
 * what an action sent, and ordersTab must run first because it logs in and sets main.
 */
package com.ixtavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixtavia.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.Code128Writer;
import com.ixtavia.capture.activity.CaptureActivity;
import com.ixtavia.capture.camera.CameraManager;
import com.ixtavia.view.activity.MainActivity;
import com.ixtavia.view.fragment.OrderFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 10-12: orders tab, order detail and its actions, scanning a waybill. */
public class OrdersTest extends AppTestBase {

	private MainActivity main;

	private static ViewAnimator pages() {
		return OrderFragment.getInstance().getAnimator();
	}

	/**
	 * Only the current page is searched, so ids on pages underneath cannot be reached until those
	 * pages are on top again.
	 */
	private static View find(int id) {
		return pages().getCurrentView().findViewById(id);
	}

	private static TextView view(int id) {
		return (TextView) find(id);
	}

	private static String text(int id) {
		return view(id).getText().toString();
	}

	private static String order(String id) {
		// The suffix completes the order id: "10003" becomes "201503010003".
		com.ixtavia.stub.ShopState.Order o = server.state().order("2015030" + id);
		// Gives status, courier name and waybill joined by single spaces. Empty fields leave the
		// spaces, as in "4  ", and a null field would read "null".
		return o.status + " " + o.send_name + " " + o.send_num;
	}

	/** Clicks and waits for a page pushed (1) or popped (-1). */
	private static void go(int delta, View button) {
		// The target count is taken before the click, since the push or pop may already be done
		// when performClick returns.
		int n = pages().getChildCount() + delta;
		button.performClick();
		waitFor(() -> pages().getChildCount() == n);
	}

	private static void go(int delta, int id) {
		go(delta, find(id));
	}

	private static int rows(int id) {
		ListView list = (ListView) find(id);
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** View id in row i of a list as the list builds it; row -1: the footer's "加载更多". */
	private static View row(int list, int i, int id) {
		ListView l = (ListView) find(list);
		// Builds a fresh row through getView with no view to reuse instead of taking the laid-out
		// child. A negative i selects the last adapter position, the footer, whose first child is
		// "加载更多".
		View row = l.getAdapter().getView(i < 0 ? l.getAdapter().getCount() - 1 : i + l.getHeaderViewsCount(), null, l);
		return i < 0 ? ((ViewGroup) row).getChildAt(0) : row.findViewById(id);
	}

	private static void search(int id, String keyword) {
		view(id).setText(keyword);
		// Firing IME_ACTION_SEARCH runs the field's editor action listener, as pressing search on
		// the keyboard would.
		view(id).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
	}

	private void ordersTab(String phone, int counter) {
		// A phone ending in 1 logs in with "123456", any other with "654321".
		main = loginToMain(phone, phone.endsWith("1") ? "123456" : "654321");
		click(main.getWindow().getDecorView(), activity_main_ll_order);
		// Waits until the total counter leaves "0件", which shows the counters have loaded before
		// the list is opened.
		waitFor(() -> OrderFragment.getInstance() != null && !"0件".equals(text(fragment_order_view_tv_total)));
		go(1, counter);
	}

	/** From the order list: search the order id and open its detail. */
	private static void detail(String id) {
		// The search pushes a results page; then the first result's detail button pushes the
		// detail.
		int n = pages().getChildCount() + 1;
		search(order_search_et, "2015030" + id);
		waitFor(() -> pages().getChildCount() == n);
		go(1, row(order_search_listview, 0, order_list_adapter_detail_button));
	}

	private static void chooseExpress(String keyword) {
		go(1, order_detail_wuliu_layout);
		search(wuliu_search_et, keyword);
		// Tapping the first match's name picks that courier and pops back to the detail.
		go(-1, row(wuliu_lv, 0, wuliu_list_item_tv_name));
	}

	@Test
	public void countersShowAndPullToRefresh() {
		ordersTab("13800000001", fragment_order_view_ll_total);
		go(-1, order_list_back_button);
		assertEquals("2件2件12件", text(fragment_order_view_tv_pay) + text(fragment_order_view_tv_refund)
				+ text(fragment_order_view_tv_total));
		server.state().order("201503010001").status = "1";
		// Each pair is a MotionEvent action and a y position: DOWN at 10, MOVE to 100 and 500, UP
		// at 500. Together they form a 490 px pull down on the refresh layout.
		for (int[] e : new int[][] { { 0, 10 }, { 2, 100 }, { 2, 500 }, { 1, 500 } }) {
			find(fragment_order_view_ptrl).dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// Order 201503010001 left status to-pay for "1", so the to-pay counter drops to 1 and the
		// to-ship counter becomes 3.
		waitFor(() -> "3件".equals(text(fragment_order_view_tv_dispatch)));
		assertEquals("1件", text(fragment_order_view_tv_pay));
		go(1, fragment_order_view_ll_refund);
		assertEquals("总计2个订单，共438.80元", text(order_list_totalorder_tv));
	}

	@Test
	public void listByTabAndDateLoadsMoreUntilAllShownAndSearches() {
		ordersTab("13800000001", fragment_order_view_ll_total);
		assertEquals(10, rows(order_list_listview));
		row(order_list_listview, -1, 0).performClick();
		// Two more orders arrive, 12 in all. The footer is then GONE because nothing is left to
		// load.
		waitFor(() -> rows(order_list_listview) == 12);
		assertEquals(View.GONE, row(order_list_listview, -1, 0).getVisibility()); // all shown: no more loading
		// 一周内 7; tab 退款中 2; 一个月内 2; tab 交易完成 1; 三个月内 3; tab 全部 11
		int[] steps = { order_list_oneweek_count_tv, 7, 8, 2, order_list_onemonth_count_tv, 2, 6, 1,
				order_list_threemonth_count_tv, 3, 0, 11 };
		// steps holds pairs of a target and an expected total. A target above 8 is a view id for a
		// date filter, and a smaller one is the index of a tab in the top bar. The date filter
		// stays active across tab changes, which is why the all tab shows 11 of the 12 orders at
		// the end.
		for (int i = 0; i < steps.length; i += 2) {
			ViewGroup tabs = (ViewGroup) find(order_list_view_top_ll);
			(steps[i] > 8 ? find(steps[i]) : tabs.getChildAt(steps[i]).findViewById(order_type_view_tv)).performClick();
			String total = "总计" + steps[i + 1] + "个";
			waitFor(() -> text(order_list_totalorder_tv).startsWith(total));
		}
		search(order_search_et, "王小明");
		// The search pushes a third page, which lists the 3 orders of that buyer.
		waitFor(() -> pages().getChildCount() == 3);
		assertEquals(3, rows(order_search_listview));
	}

	/** A finger drawn over the window across a list: from its top down (dy > 0, pulls to refresh) or from its bottom up. */
	private void drag(int list, int dy) {
		// Idling first lets the list lay out, so that its window position and height are real.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		int[] xy = new int[2];
		find(list).getLocationInWindow(xy);
		// The drag starts 10 px inside the list's top for a pull, or 10 px above its bottom
		// otherwise. For a list at y 300 that is 800 high, dy -300 runs from 1090 to 790.
		float y = xy[1] + (dy > 0 ? 10 : find(list).getHeight() - 10);
		// The drag is dispatched to the decor view so that touch routing reaches the list the way
		// a finger would.
		drag(main.getWindow().getDecorView(), xy[0] + 20, y, xy[0] + 20, y + dy);
	}

	/** Taps (or pulls) with no network (无网络): the orders never come, the list shows none, and scrolls. */
	private void offline(Runnable tap, int list, int empty) {
		withoutNetwork(main, () -> {
			tap.run();
			// The wait happens while still offline, so the request has failed before the network
			// comes back.
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // 处理中，请稍等... closed
		});
		// Scrolling after the failed load must still leave the list's empty view shown.
		drag(list, -300);
		assertTrue(find(empty).isShown());
	}

	@Test
	public void listsLoadingAgainShowNoOrdersTillTheyArrive() {
		ordersTab("13800000001", fragment_order_view_ll_total);
		ViewGroup tabs = (ViewGroup) find(order_list_view_top_ll);
		// Tab index 2 is the to-ship tab; the list goes offline on that tab change.
		offline(() -> tabs.getChildAt(2).findViewById(order_type_view_tv).performClick(), order_list_listview, order_list_empty_tv); // 待发货
		tabs.getChildAt(0).findViewById(order_type_view_tv).performClick(); // 全部
		waitFor(() -> rows(order_list_listview) == 10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		offline(() -> find(order_list_oneweek_count_tv).performClick(), order_list_listview, order_list_empty_tv);
		search(order_search_et, "王小明");
		waitFor(() -> pages().getChildCount() == 3);
		// The pull on the search list is the tap here, so the refresh itself runs without network.
		offline(() -> drag(order_search_listview, 300), order_search_listview, order_search_empty_tv);
	}

	@Test
	public void detailShowsTheActionsOfItsStatus() {
		ordersTab("13800000001", fragment_order_view_ll_total);
		int[] ids = { order_detail_changeprice_layout, order_detail_dispatch, order_detail_wuliu_layout,
				order_detail_refund, order_detail_view_ll_status };
		// Each case has the id suffix and a space, the status label, then one visibility bit for
		// each entry of ids, in order. "10003 待发货01100" means dispatch and courier are shown and
		// nothing else.
		for (String c : new String[] { "10001 待付款10000", "10003 待发货01100", "10009 退款中00011", "10005 待收货00001", "10008 交易关闭00000" }) {
			detail(c.substring(0, 5));
			String seen = c.substring(0, 6) + text(order_detail_status_tv);
			for (int id : ids) {
				seen += find(id).getVisibility() == View.VISIBLE ? 1 : 0;
			}
			assertEquals(c, seen);
			go(-1, order_detail_back_button);
			// Both the detail and the search page are popped so that the next detail call starts
			// from the order list.
			go(-1, order_search_back_button);
		}
	}

	@Test
	public void changePriceThenClose() {
		ordersTab("13800000001", fragment_order_view_ll_total);
		detail("10001");
		// A lone point must leave the price at 128.0元 with 0 off.
		view(order_detail_changeprice_et).setText("."); // a price begun with its point: no change yet
		view(order_detail_changeprice_switch).performClick(); // 减价
		assertEquals("128.0元 0", text(order_detail_changeprice_price) + " " + text(order_detail_changeprice_fold_tv));
		view(order_detail_changeprice_et).setText("5");
		// 128.0 minus 5 gives 123.0元.
		assertEquals("123.0元", text(order_detail_changeprice_price));
		view(order_detail_changeprice_et).setText("5.5");
		go(-1, order_detail_changeprice_sure_Btn);
		// the search page is reloaded: the order once, with its new total
		waitFor(() -> rows(order_search_listview) == 1 && "￥ 122.50元".equals(
				((TextView) row(order_search_listview, 0, order_list_adapter_total_price_tv)).getText().toString()));
		go(-1, order_search_back_button);
		detail("10002");
		go(-1, order_detail_changeprice_close_Btn);
		// Closing the order sets its status to "6".
		assertEquals("6", order("10002").substring(0, 1));
	}

	@Test
	public void dispatchFormIsCheckedThenShips() {
		ordersTab("13800000001", fragment_order_view_ll_total);
		detail("10003");
		// Pairs of a courier keyword and the toast the dispatch button then gives. An empty
		// keyword means no courier has been chosen yet.
		String[] steps = { "", "请选择快递", "自行", "请输入联系电话", "圆通", "请输入运单号" };
		for (int i = 0; i < steps.length; i += 2) {
			if (i > 0) {
				chooseExpress(steps[i]);
				// The replace turns "请输入运单号" into the hint "运单号". The phone prompt contains no
				// "请输入运" and stays as it is.
				assertEquals(steps[i + 1].replace("请输入运", "运"), view(order_detail_wuliu_et_comment).getHint().toString());
				assertEquals(i == 4, find(order_detail_wuliu_fl_shexiang).isShown()); // the scanner is for waybills
			}
			view(order_detail_dispatch_sure_btn).performClick();
			assertEquals(steps[i + 1], toastText());
		}
		// The waybill is kept with its line break, as the final check on order 10003 shows.
		view(order_detail_wuliu_et_comment).setText("YT1234567890\n"); // pasted with its line break: still valid JSON
		go(-1, order_detail_dispatch_sure_btn);
		go(-1, order_search_back_button);
		detail("10004"); // 自配送: nothing asked
		go(-1, order_detail_dispatch_sure_btn);
		// Order 10004 ships with status 4 and an empty courier and waybill.
		assertEquals("4 yuantong YT1234567890\n|4  ", order("10003") + "|" + order("10004"));
	}

	@Test
	public void acceptOrRefuseAnOrder() {
		ordersTab("13800000002", fragment_order_view_ll_total);
		detail("20002");
		go(-1, order_detail_accept_agree_Btn);
		go(-1, order_search_back_button);
		detail("20003");
		go(-1, order_detail_accept_reject_Btn);
		// substring(0, 2) keeps the status digit and its space: accepted becomes "3 " and refused
		// becomes "6 ".
		assertEquals("3 6 ", order("20002").substring(0, 2) + order("20003").substring(0, 2));
	}

	@Test
	public void refundDetailPicturesLogisticsBuyerThenAgreeOrRefuse() {
		ordersTab("13800000001", fragment_order_view_ll_refund);
		go(1, row(order_list_listview, 0, order_list_adapter_detail_button));
		assertEquals("退货退款399.0元", text(order_detail_refund_type_tv) + text(order_detail_refund_price_tv));
		ViewGroup pictures = (ViewGroup) find(order_detail_refund_image);
		pictures.getChildAt(1).performClick();
		var dialog = ShadowDialog.getLatestDialog();
		ViewPager pager = (ViewPager) dialog.findViewById(show_logo_dialog_vp);
		// The refund shows two pictures. Tapping the second opens a pager with 2 pages that starts
		// on item 1.
		assertEquals("2 true 2 1", pictures.getChildCount() + " " + dialog.isShowing() + " " + pager.getAdapter().getCount() + " " + pager.getCurrentItem());
		dialog.dismiss();
		view(order_detail_contact_btn).performClick();
		var chat = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("com.ixtavia.view.chart.ChatActivity 30001", chat.intent.getComponent().getClassName() + " " + chat.intent.getStringExtra("userId"));
		assertTrue(chat.intent.getStringExtra("msg").contains("订单编号：201503010009; 金额：399.0元"));
		assertTrue(text(order_detail_view_tv_mess).startsWith("【中通快递】运单号"));
		go(1, order_detail_view_ll_status);
		// The status row pushes a web page that loads the server's wuliu address with this order's
		// id.
		assertEquals(server.baseUrl() + "wuliu?id=201503010009", shadowOf((WebView) find(active_view_webview)).getLastLoadedUrl());
		go(-1, active_view_iv_back);
		go(-1, order_detail_refund_agree_Btn);
		waitFor(() -> text(order_list_totalorder_tv).startsWith("总计1个"));
		go(1, row(order_list_listview, 0, order_list_adapter_detail_button));
		go(-1, order_detail_refund_reject_Btn);
		waitFor(() -> text(order_list_totalorder_tv).startsWith("总计0个"));
		// Agreeing sets 10009 to status 6, and refusing returns 10010 to status 1.
		assertEquals("6 1 ", order("10009").substring(0, 2) + order("10010").substring(0, 2)); // refused: back to 待发货
	}

	@Test
	public void scannedWaybillFillsTheDispatchForm() {
		ordersTab("13800000001", fragment_order_view_ll_total);
		detail("10003");
		chooseExpress("顺丰");
		find(order_detail_wuliu_fl_shexiang).performClick();
		var scan = shadowOf(main).getNextStartedActivityForResult();
		var capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		SurfaceView surface = (SurfaceView) capture.findViewById(capture_preview_view);
		// Calls surfaceCreated on each registered callback by hand so that the capture activity
		// starts its camera preview.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		int w = camera.getParameters().getPreviewSize().width, h = camera.getParameters().getPreviewSize().height;
		// A YUV 4:2:0 frame holds w * h luminance bytes followed by half as many colour bytes,
		// which are left at zero.
		byte[] frame = new byte[w * h * 3 / 2];
		var code = new Code128Writer().encode("SF1234567890", BarcodeFormat.CODE_128, w - 40, h / 2);
		for (int i = 0; i < w * h; i++) {
			// The barcode is placed 20 px from the left and h / 4 from the top. For a 640 × 480
			// preview it would fill columns 20 to 619 and rows 120 to 359, black (0) on white
			// (255).
			int x = i % w - 20, y = i / w - h / 4;
			frame[i] = (byte) (x >= 0 && x < code.getWidth() && y >= 0 && y < code.getHeight() && code.get(x, y) ? 0 : 255);
		}
		shadowOf(camera).invokePreviewCallback(frame);
		assertTrue(capture.isFinishing());
		// The capture activity was built on its own, so its result is handed to main by hand.
		shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertEquals("SF1234567890", text(order_detail_wuliu_et_comment));
		find(order_detail_wuliu_fl_shexiang).performClick(); // scan again, cancelled: the form stays
		// A cancelled scan returns code 0 with no data and must leave the waybill already filled
		// in.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 0, null);
		go(-1, order_detail_dispatch_sure_btn);
		assertEquals("4 shunfeng SF1234567890", order("10003"));
	}
}
