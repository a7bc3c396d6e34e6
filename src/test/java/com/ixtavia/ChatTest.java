package com.ixtavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.ixtavia.view.activity.MainActivity;
import com.ixtavia.view.chart.ChatActivity;
import com.ixtavia.view.fragment.MainFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 5: chat with a customer. */
public class ChatTest extends AppTestBase {

	private MainActivity main;
	private Intent chatIntent;
	private ActivityController<ChatActivity> chat;

	private View home() {
		main = loginToMain("13800000001", "123456");
		View home = page();
		// Waiting for "5条" makes sure the unread total has loaded before any test changes it.
		waitFor(() -> text(home, R.id.fragment_main_view_tv_message).equals("5条"));
		return home;
	}

	private static View panel(View home) {
		click(home, R.id.fragment_main_view_ll_message);
		return page();
	}

	private static ListView contacts(View panel) {
		click(panel, R.id.message_view_layout_rl_chatcount);
		waitFor(() -> page() != panel);
		return (ListView) page().findViewById(R.id.person_message_lv);
	}

	private ListView open(View row) {
		// A DOWN/UP pair at one point, rather than performClick, lets the row's own touch handling
		// see a tap with no movement.
		long t = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		return chat();
	}

	private ListView chat() {
		// Robolectric does not launch started activities. The chat is built by hand from the
		// intent that main started for a result.
		chatIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup();
		return (ListView) chat.get().findViewById(R.id.chat_lv);
	}

	private void back() {
		click(view(), R.id.chat_iv_back);
		assertTrue(chat.get().isFinishing());
		// Destroying the chat and delivering RESULT_CANCELED to main stands for the return to the
		// main screen.
		chat.pause().stop().destroy();
		shadowOf(main).receiveResult(chatIntent, Activity.RESULT_CANCELED, null);
		page();
	}

	private View view() {
		return chat.get().getWindow().getDecorView();
	}

	private void send(String text) {
		type(chat.get(), R.id.chat_et_content, text);
		click(view(), R.id.chat_btn_send);
	}

	private static List<String> rows(ListView list, int id) {
		List<String> rows = new ArrayList<String>();
		// Each row is built with a null convertView, so rows scrolled off screen are included too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(text(list.getAdapter().getView(i, null, list), id));
		}
		return rows;
	}

	private static int read(ListView list, int i) {
		return list.getAdapter().getView(i, null, list).findViewById(R.id.chat_item_tv_read).getVisibility();
	}

	private static void ack(String aid) {
		// Acknowledges the conversation's last message as if the peer had read it.
		EMChatManager.getInstance().receiveAck(EMChatManager.getInstance().getConversation(aid).getLastMessage());
	}

	@Test
	public void contactOpensChatWithHistorySendsTextAndComesFirst() {
		ListView contacts = contacts(panel(home()));
		assertEquals(List.of("小明", "阿伟", "华仔"), rows(contacts, R.id.person_message_list_adapter_tv_name));
		// Child 2 is 华仔, the last entry in the initial order.
		ListView list = open(contacts.getChildAt(2));
		assertEquals("华仔", text(view(), R.id.chat_tv_title));
		waitFor(() -> list.getCount() == 2);
		// 更早的一页是空的: 不重复, "查看更早的消息"隐藏
		click(view(), R.id.chat_tv_more);
		waitFor(() -> view().findViewById(R.id.chat_tv_more).getVisibility() == View.GONE);
		// An empty send must add no message. Only "你好" is expected after the history.
		send("");
		send("你好");
		assertEquals(List.of("双肩包收到了", "[图片]", "你好"), rows(list, R.id.chat_item_tv_content));
		back();
		// Sending moves that contact to the top with the new text as its preview.
		assertEquals(List.of("华仔", "小明", "阿伟"), rows(contacts, R.id.person_message_list_adapter_tv_name));
		assertEquals("你好", text(contacts.getChildAt(0), R.id.person_message_list_adapter_tv_message));
	}

	@Test
	public void reviewOpensChatWithOrderAndSendingAddsBuyerToServerChatList() {
		// Status "4" is expected to appear as 待收货 at the end of the prefilled message.
		server.state().order("201503010011").status = "4";
		click(home(), R.id.fragment_main_view_ll_comment);
		waitFor(() -> page().findViewById(R.id.comment_list_listview) != null);
		ListView reviews = (ListView) page().findViewById(R.id.comment_list_listview);
		View row = null;
		// Header and footer rows have no order id view, so they are skipped until the row for that
		// order turns up.
		for (int i = 0; row == null; i++) {
			View v = reviews.getAdapter().getView(i, null, reviews);
			row = v.findViewById(R.id.comment_list_adapter_orderid_tv) != null
					&& text(v, R.id.comment_list_adapter_orderid_tv).equals("201503010011") ? v : null;
		}
		click(row, R.id.comment_list_adapter_contact_btn);
		ListView list = chat();
		String msg = text(view(), R.id.chat_et_content);
		assertTrue(msg, msg.startsWith("商户名称：艾克斯百货; 订单编号：201503010011; 金额：") && msg.endsWith("订单状态:待收货"));
		// Buyer 30004 only enters the server's contact list once a message is sent.
		assertFalse(server.state().shopByAid("10001").contacts.stream().anyMatch(x -> x.aid.equals("30004")));
		click(view(), R.id.chat_btn_send);
		assertEquals(List.of(msg), rows(list, R.id.chat_item_tv_content));
		waitFor(() -> server.state().shopByAid("10001").contacts.stream().anyMatch(x -> x.aid.equals("30004")));
	}

	@Test
	public void peerMessageRaisesUnreadCountsUntilRead() {
		View home = home();
		EMChatManager.getInstance().receiveMessage("30002", "在吗");
		waitFor(() -> text(home, R.id.fragment_main_view_tv_message).equals("6条"));
		View panel = panel(home);
		assertEquals("1条", text(panel, R.id.message_view_layout_tv_chatcount));
		ListView contacts = contacts(panel);
		assertEquals("1", text(contacts.getChildAt(0), R.id.person_message_list_adapter_tv_count));
		ListView list = open(contacts.getChildAt(0));
		// The count is the two history messages plus the new one.
		waitFor(() -> list.getCount() == 3);
		assertEquals("在吗", rows(list, R.id.chat_item_tv_content).get(2));
		back();
		assertEquals(View.GONE, contacts.getChildAt(0).findViewById(R.id.person_message_list_adapter_tv_count).getVisibility());
		waitFor(() -> text(panel, R.id.message_view_layout_tv_chatcount).equals("0条")
				&& text(home, R.id.fragment_main_view_tv_message).equals("5条"));
	}

	@Test
	public void openChatTakesItsPeersMessagesAndAcks() {
		View home = home();
		ListView contacts = contacts(panel(home));
		ListView first = open(contacts.getChildAt(0));
		// 30001 has five messages, so sending one more makes six on reopening.
		waitFor(() -> first.getCount() == 5);
		send("你好");
		back();
		ack("30001"); // 聊天页关着时由主页面记下已读
		ListView list = open(contacts.getChildAt(0));
		waitFor(() -> list.getCount() == 6);
		// The message sent while the chat was closed shows as read once the ack has been recorded.
		assertEquals(View.VISIBLE, read(list, 5));
		send("在");
		assertEquals(View.GONE, read(list, 6));
		ack("30001");
		waitFor(() -> read(list, 6) == View.VISIBLE);
		// 对方的消息直接显示且已读, 其他顾客的消息才计入主页未读数
		EMChatManager.getInstance().receiveMessage("30001", "还在吗");
		// The count is 7 after "在" plus the peer's new message.
		waitFor(() -> list.getCount() == 8);
		EMChatManager.getInstance().receiveMessage("30003", "发货了吗");
		waitFor(() -> text(home, R.id.fragment_main_view_tv_message).equals("6条"));
		// Another customer's message must not enter this list. It only raises the home count from
		// 5 to 6.
		assertEquals(8, list.getCount());
		// No notification is posted while the main screen is open.
		assertTrue(notifications().isEmpty());
	}

	private static List<Notification> notifications() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void messageWhileMainScreenClosedNotifiesAndOpensChat() throws Exception {
		View home = home();
		EMChatManager.getInstance().receiveMessage("30002", "在吗");
		waitFor(() -> text(home, R.id.fragment_main_view_tv_message).equals("6条"));
		assertTrue(notifications().isEmpty());
		((ActivityController<?>) ReflectionHelpers.getField(shadowOf(main), "controller")).pause().stop().destroy();
		// 销毁的主页面的首页不留给下一个测试
		ReflectionHelpers.setStaticField(MainFragment.class, "instance", null);
		EMChatManager.getInstance().receiveMessage("30003", "发货了吗");
		waitFor(() -> notifications().size() == 1);
		Notification n = notifications().get(0);
		assertEquals("廊坊通 您有一条新消息", n.extras.getString(Notification.EXTRA_TITLE) + " " + n.extras.getString(Notification.EXTRA_TEXT));
		// Tapping the notification opens the chat with the sender, 30003.
		n.contentIntent.send();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName() + " 30003", opened.getComponent().getClassName() + " " + opened.getStringExtra("userId"));
	}

	@Test
	public void conflictShowsReloginDialogWhoseButtonLogsInAgain() {
		View home = home();
		EMChatManager.getInstance().disconnectByConflict();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View d = dialog.findViewById(R.id.pop_exit_layout_btn).getRootView();
		assertEquals("您的账号在其他设备登录", text(d, R.id.pop_exit_layout_tv_content));
		click(d, R.id.pop_exit_layout_btn_cancel);
		assertFalse(dialog.isShowing());
		// After a cancel, a second conflict must show the dialog again.
		EMChatManager.getInstance().disconnectByConflict();
		d = ShadowDialog.getLatestDialog().findViewById(R.id.pop_exit_layout_btn).getRootView();
		assertEquals("重新登录", text(d, R.id.pop_exit_layout_btn));
		click(d, R.id.pop_exit_layout_btn);
		// 重新登录后对方的消息又能送到
		EMChatManager.getInstance().receiveMessage("30002", "在吗");
		waitFor(() -> text(home, R.id.fragment_main_view_tv_message).equals("6条"));
	}
}
