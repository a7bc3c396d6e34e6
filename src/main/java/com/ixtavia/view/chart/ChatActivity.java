/*
 * One-to-one chat screen with the account given in the userId extra. Older messages come from the
 * server through loadHistory and ChatHistoryCallback, and current ones come from the local SDK
 * conversation through refreshMessages. A broadcast receiver, registered only between onResume and
 * onPause, handles new messages and read acks. Sending text also asks the server to add the peer
 * to the shop's chat list for as long as friendAdded is false.
 */
package com.ixtavia.view.chart;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.common.UserSession;
import com.ixtavia.model.EMChatHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 与一个顾客单聊
 *
 */
public class ChatActivity extends Activity implements View.OnClickListener {

	// 正在显示的聊天页面，没有时为null
	public static ChatActivity activityInstance = null;

	// 对方的聊天账号(aid)
	String toChatUsername;
	String photo;
	EMConversation conversation;
	// 服务器上的聊天记录(比本地会话早的)
	List<EMChatHistory> histories = new ArrayList<EMChatHistory>();
	// 本地会话的消息
	List<EMMessage> messages = new ArrayList<EMMessage>();
	/**
	 * Starts empty for the first history request and is sent with every later one.
	 */
	String cursor = "";
	// 对方是否已加入商户的聊天列表
	boolean friendAdded = false;

	ListView listView;
	TextView moreView;
	private EditText contentEdit;
	ChatMessageAdapter adapter;
	private ChatMessageReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);

		toChatUsername = getIntent().getStringExtra("userId");
		String nickName = getIntent().getStringExtra("nickName");
		photo = getIntent().getStringExtra("photo");
		String msg = getIntent().getStringExtra("msg");

		((TextView) findViewById(R.id.chat_tv_title)).setText(nickName != null ? nickName : toChatUsername);
		findViewById(R.id.chat_iv_back).setOnClickListener(this);
		findViewById(R.id.chat_btn_send).setOnClickListener(this);
		moreView = (TextView) findViewById(R.id.chat_tv_more);
		moreView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.chat_lv);
		contentEdit = (EditText) findViewById(R.id.chat_et_content);
		// 订单或评价的摘要放进输入框
		if (msg != null) {
			contentEdit.setText(msg);
		}

		// The conversation must exist before refreshMessages runs in onResume, which the lifecycle
		// calls after onCreate.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		adapter = new ChatMessageAdapter(this);
		listView.setAdapter(adapter);

		loadHistory();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lets other code find the chat that is in front; it is cleared again in onPause.
		activityInstance = this;
		// 在前台时接收与对方的新消息和已读回执
		receiver = new ChatMessageReceiver(this);
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		filter.addAction(EMChatManager.getInstance().getAckMessageBroadcastAction());
		// The priority places this receiver ahead of lower-priority receivers of the same ordered
		// broadcast.
		filter.setPriority(5);
		registerReceiver(receiver, filter);
		// Picks up messages that arrived while the screen was paused.
		refreshMessages();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A new receiver is created on each resume, so each pause unregisters exactly the one that
		// was registered.
		unregisterReceiver(receiver);
		activityInstance = null;
	}

	/**
	 * 加载服务器上的聊天记录
	 */
	void loadHistory() {
		new ApiRequests().fetchChatHistory(this, UserSession.INSTANCE.getLoginInfo().getAid(),
				toChatUsername, cursor, new ChatHistoryCallback(this));
	}

	/**
	 * 刷新本地会话的消息，显示出来的都算已读
	 */
	void refreshMessages() {
		messages = conversation.getAllMessages();
		conversation.markAllMessagesAsRead();
		adapter.notifyDataSetChanged();
		// Scrolls to the last row so the newest message is visible.
		listView.setSelection(adapter.getCount() - 1);
	}

	private void sendText() {
		String content = contentEdit.getText().toString();
		// Only completely empty input is ignored; whitespace-only text is still sent.
		if (content.length() == 0) {
			return;
		}
		EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
		contentEdit.setText("");
		// Refreshing right after sending makes the outgoing message appear at once.
		refreshMessages();
		// 把对方加入商户的聊天列表
		if (!friendAdded) {
			new ApiRequests().setChatList(this, toChatUsername, new FriendRequestCallback(this));
		}
	}

	public String getToChatUsername() {
		return toChatUsername;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_iv_back:
			finish();
			break;
		case R.id.chat_btn_send:
			sendText();
			break;
		case R.id.chat_tv_more:
			// The more button asks for another page of history using the current cursor.
			loadHistory();
			break;
		default:
			break;
		}
	}
}
