/*
 * Checks the home tab's totals and counters, the system message center and the chat contact list.
 * Tests change server state between pull-to-refresh drags or page visits and then wait for the
 * labels to follow. The helpers work together: open taps and waits for page() to return a new
 * page, row turns a data index into a laid-out child, and message finds one of shop 10001's
 * messages on the server, or null once it is deleted.
 */
package com.ixtavia;

import static com.ixtavia.R.id.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.ixtavia.stub.ShopState;
import com.ixtavia.view.fragment.MainFragment;

import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.Test;

/** Jobs 3 and 4: home tab, system messages, chat contact list. */
public class HomeAndMessagesTest extends AppTestBase {

	private static View open(View from, int id) {
		click(from, id);
		waitFor(() -> page() != from);
		return page();
	}

	/**
	 * page() is called first only to idle the main looper so the layout is current. The child
	 * index adds the header count and subtracts the first visible position: with one header and
	 * the list at the top, i=1 is child 2. An off-screen row gives null.
	 */
	private static View row(ListView lv, int i) {
		page();
		return lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
	}

	private static ShopState.Message message(String id) {
		for (ShopState.Message m : server.state().shopByAid("10001").messages) if (m.id.equals(id)) return m;
		return null;
	}

	@Test
	public void homeShowsTotalsCountersRefreshesOpensOrders() {
		loginToMain("13800000001", "123456");
		View home = page();
		// The total is loaded asynchronously, so the test waits for it before reading the other
		// labels at once.
		waitFor(() -> text(home, fragment_main_view_tv_total).equals("921.70元"));
		assertEquals("余额1280.50元 2件 待发货 2件 退款 5条", text(home, fragment_main_view_tv_balance, fragment_main_view_tv_express,
				fragment_main_view_tv_express_label, fragment_main_view_tv_return, fragment_main_view_tv_return_label,
				fragment_main_view_tv_message));
		server.state().shopByAid("10001").balance = 99.5;
		server.state().order("201503010003").status = "8";
		// Moving order 201503010003 to status "8" shifts one order from the to-ship counter to the
		// refund counter (2 to 1 and 2 to 3). Marking message 101 read takes the unread count from
		// 5 to 4.
		message("101").state = "1";
		// A downward drag from y 20 to 220 on the pull-to-refresh layout reloads the home data.
		drag(home.findViewById(fragment_main_view_ptrl), 160, 20, 160, 220);
		waitFor(() -> text(home, fragment_main_view_tv_balance).equals("余额99.50元"));
		waitFor(() -> text(home, fragment_main_view_tv_message).equals("4条"));
		assertEquals("1件 3件", text(home, fragment_main_view_tv_express, fragment_main_view_tv_return));
		// A missing account is shown as "余额0元", without the two decimals that a real balance gets.
		server.state().shopByAid("10001").balance = null; // no account yet: the server sends an empty one
		drag(home.findViewById(fragment_main_view_ptrl), 160, 20, 160, 220);
		waitFor(() -> text(home, fragment_main_view_tv_balance).equals("余额0元"));
		// 待发货 lists the status 1 orders, 退款 the status 8 ones
		assertEquals("总计1个订单，共79.80元", text(open(home, fragment_main_view_ll_express), order_list_totalorder_tv));
		// MainFragment.back pops the order list so the next open starts again from home.
		MainFragment.getInstance().back();
		assertEquals("总计3个订单，共535.80元", text(open(home, fragment_main_view_ll_return), order_list_totalorder_tv));
	}

	@Test
	public void otherShopTypeCounters() {
		// Shop 10002 is of another type: its counters carry different labels, and its balance is
		// nulled before login.
		server.state().shopByAid("10002").balance = null; // no account yet
		loginToMain("13800000002", "654321");
		View home = page();
		waitFor(() -> text(home, fragment_main_view_tv_return).equals("1件"));
		assertEquals("余额0元 2件 待接单 1件 待消费", text(home, fragment_main_view_tv_balance, fragment_main_view_tv_express, fragment_main_view_tv_express_label,
				fragment_main_view_tv_return, fragment_main_view_tv_return_label));
		assertEquals("总计1个订单，共70.00元", text(open(home, fragment_main_view_ll_return), order_list_totalorder_tv));
	}

	@Test
	public void systemMessagesPageTapMarksReadSwipeDeletes() throws Exception {
		loginToMain("13800000001", "123456");
		View home = page();
		View panel = open(home, fragment_main_view_ll_message);
		waitFor(() -> text(panel, message_view_layout_tv_systemcount).equals("5条"));
		View center = open(panel, message_view_layout_rl_system);
		ListView lv = (ListView) center.findViewById(message_center_layout_lv);
		assertEquals(12, lv.getAdapter().getCount()); // 10 of 12 messages + header + footer
		((ViewGroup) lv.getAdapter().getView(11, null, lv)).getChildAt(0).performClick(); // 加载更多
		// The footer tap loads the last two messages: 12 messages plus header and footer give 14.
		waitFor(() -> lv.getAdapter().getCount() == 14);
		// tap the newest (104, unread): read, counts drop
		View r0 = row(lv, 0);
		// A drag that starts and ends at the same point acts as a tap. On the newest unread
		// message, 104, it marks the message read on the server and lowers both unread counters.
		drag(r0, 100, 50, 100, 50);
		waitFor(() -> message("104").state.equals("1"));
		waitFor(() -> text(panel, message_view_layout_tv_systemcount).equals("4条"));
		waitFor(() -> text(home, fragment_main_view_tv_message).equals("4条"));
		// A read message is drawn in the grey 0xffb3b3b3.
		assertEquals(0xffb3b3b3, ((TextView) r0.findViewById(message_center_tv_message)).getCurrentTextColor());
		// swipe 101 open: not read, delete it
		View r1 = row(lv, 1);
		// A leftward swipe of 200 px. The real-time sleep gives the row's scroll time to settle
		// before its offset is read.
		drag(r1, 250, 50, 50, 50);
		Thread.sleep(300);
		assertEquals(80, row(lv, 1).getScrollX());
		// Swiping a row open does not mark it read, so 101 keeps state "-1".
		assertEquals("-1", message("101").state);
		click(r1, message_center_list_adapter_rl_delete);
		// Deleting removes the message from the server, and the panel counter falls from 4 to 3.
		waitFor(() -> message("101") == null);
		waitFor(() -> text(panel, message_view_layout_tv_systemcount).equals("3条"));
		waitFor(() -> lv.getAdapter().getCount() == 12);
		assertEquals("您有新的订单 201503010003，请及时发货", text(row(lv, 1), message_center_tv_message));
	}

	@Test
	public void chatPreviewKeepsTheWholeText() {
		loginToMain("13800000001", "123456");
		// The preview must show the received text in full, including its colon.
		EMChatManager.getInstance().receiveMessage("30002", "12:30到");
		View contacts = open(open(page(), fragment_main_view_ll_message), message_view_layout_rl_chatcount);
		assertEquals("12:30到", text(row((ListView) contacts.findViewById(person_message_lv), 0), person_message_list_adapter_tv_message));
	}

	private static long at(int hour, int min) {
		// Gives the epoch time of the given hour on one fixed day in the default zone, so the
		// three times keep their order in any zone.
		return LocalDateTime.of(2024, 3, 1, hour, min).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	@Test
	public void chatContactsSortedByLastMessageSwipeDeletes() {
		loginToMain("13800000001", "123456");
		for (ShopState.Contact c : server.state().shopByAid("10001").contacts) {
			// Contact 30003 gets 12:30, 30001 gets 8:00 and every other contact 7:00. The message
			// received just after is newer still, so 30002 sorts first, then 30003, then 30001.
			c.time = c.aid.equals("30001") ? at(8, 0) : c.aid.equals("30003") ? at(12, 30) : at(7, 0);
		}
		EMChatManager.getInstance().receiveMessage("30002", "在吗");
		View panel = open(page(), fragment_main_view_ll_message);
		View contacts = open(panel, message_view_layout_rl_chatcount);
		ListView lv = (ListView) contacts.findViewById(person_message_lv);
		String[] expected = { "华仔 在吗", "阿伟 什么时候发货？", "小明 好的，谢谢" };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i], text(row(lv, i), person_message_list_adapter_tv_name, person_message_list_adapter_tv_message));
		}
		View r0 = row(lv, 0);
		drag(r0, 250, 50, 50, 50);
		click(r0, person_message_list_adapter_delete);
		waitFor(() -> "删除成功".equals(toastText()));
		assertEquals(2, server.state().shopByAid("10001").contacts.size());
		// Deleting the contact also clears the unread message it had.
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
		waitFor(() -> text(row(lv, 0), person_message_list_adapter_tv_name).equals("阿伟"));
		assertEquals(2, lv.getCount());
		// no conversation left
		click(contacts, person_message_layout_iv_back);
		// The contacts are cleared on the server before reopening, so the list is empty and its
		// empty-text view is shown.
		server.state().shopByAid("10001").contacts.clear();
		View empty = open(panel, message_view_layout_rl_chatcount);
		assertEquals(View.VISIBLE, empty.findViewById(person_message_layout_tv).getVisibility());
	}
}
