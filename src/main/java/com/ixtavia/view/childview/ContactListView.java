/*
 * Builds and drives the conversation list screen. initViews inflates the layout, wires the back
 * button and row clicks, then calls refresh, which fills the list from the EMContactListInfo given
 * to the constructor. Each contact takes its last message, time and unread count from its chat
 * conversation, and sortContacts orders them newest first. loadContacts instead fetches a fresh
 * list and hands it to ContactListCallback, which repeats these steps. The package-private fields
 * are state shared with that callback and this package's listeners.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.EMContactInfo;
import com.ixtavia.model.EMContactListInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

// 消息界面(注意区分消息界面和消息列表界面)
public class ContactListView {
	/**
	 * Points at the most recently constructed view; nothing here clears it.
	 */
	public static ContactListView instance = null;

	ListView listView;
	View view;
	MessageListAdapter adapter;
	TextView emptyView;

	Activity activity;
	private EMContactListInfo contactList;
	List<EMContactInfo> contacts = new ArrayList<EMContactInfo>();
	/**
	 * The same items as contacts, reordered newest first and rebuilt by sortContacts as a
	 * fixed-size list backed by an array.
	 */
	List<EMContactInfo> sortedContacts = new ArrayList<EMContactInfo>();

	public ContactListView(Activity activity, EMContactListInfo contactList) {
		this.activity = activity;
		instance = this;
		this.contactList = contactList;
		initViews();
	}

	/**
	 * return true if date1 is earlier than or equal to date2, or date1 is
	 * empty; false if date2 is empty
	 */

	private boolean isEarlier(String date1OfString, String date2OfString) {
		// A null or empty time counts as earlier, so in sortContacts a contact without a time
		// moves after one with a time.
		if (date1OfString == null || date1OfString.equals(""))
			return true;
		if (date2OfString == null || date2OfString.equals(""))
			return false;
		// 转换格式
		String date1OfStr = AppUtils.formatTimestamp(date1OfString);
		String date2OfStr = AppUtils.formatTimestamp(date2OfString);

		// Both formatted strings are parsed with this pattern, so only minutes count and times
		// within the same minute compare as equal.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 设置日期格式
		try {
			Date date1 = df.parse(date1OfStr);
			Date date2 = df.parse(date2OfStr);
			if (date1.getTime() > date2.getTime())
				return false;
			else if (date1.getTime() < date2.getTime())
				return true;
		} catch (Exception e) {
			// An unparsable time falls through to return true, the same answer as for equal times.
			e.printStackTrace();
		}

		return true;
	}

	private void initViews() {
		view = View.inflate(activity, R.layout.person_msg_layout, null);

		// 返回按钮
		ImageButton backBtn = (ImageButton) view
				.findViewById(R.id.person_message_layout_iv_back);
		listView = (ListView) view.findViewById(R.id.person_message_lv);
		emptyView = (TextView) view.findViewById(R.id.person_message_layout_tv);

		// 监听点击事件
		backBtn.setOnClickListener(new ContactBackClickListener(this));
		listView.setOnItemClickListener(new ContactItemClickListener(this));

		refresh();
	}

	// 对聊天联系人按时间排序
	final void sortContacts() {
		EMContactInfo[] tmpArray = contacts.toArray(new EMContactInfo[contacts
				.size()]);

		// For each pair i<j the entries swap when i is earlier or equal. With times A before B
		// before C, [A,C,B] becomes [C,A,B] at i=0, j=1, stays at j=2, then becomes [C,B,A] at
		// i=1.
		for (int i = 0; i < tmpArray.length - 1; i++)
			for (int j = i + 1; j < tmpArray.length; j++) {
				if (isEarlier(tmpArray[i].getTime(), tmpArray[j].getTime())) { // 交换
					EMContactInfo tmp = tmpArray[i];
					tmpArray[i] = tmpArray[j];
					tmpArray[j] = tmp;
				}
			}

		// Only sortedContacts is reordered; contacts keeps the order the list arrived in.
		sortedContacts = Arrays.asList(tmpArray);
	}

	public View getView() {
		return view;
	}

	/**
	 * 刷新会话列表
	 */
	void loadContacts() {
		// The reply goes to ContactListCallback, which installs a new adapter rather than reusing
		// this one.
		new ApiRequests().fetchContactList(activity, new ContactListCallback(this));
	}

	/**
	 * 刷新
	 */
	public void refresh() {
		// refresh never fetches; it reuses the list passed to the constructor, and a fresh list
		// comes only through loadContacts.
		if (contactList == null) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			return;
		} else if (contactList.getCode() != 1) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			return;
		}

		contacts = contactList.getList();
		if (contacts.size() > 0) {
			for (int i = 0; i < contacts.size(); i++) {
				EMConversation con = EMChatManager.getInstance()
						.getConversation(contacts.get(i).getAid());
				EMMessage lastMsg = con.getLastMessage();
				if (lastMsg != null) {
					contacts.get(i).setMessage(lastMsg.getBody().toString());
					contacts.get(i).setTime("" + lastMsg.getMsgTime());
					contacts.get(i).setUnReadCount(con.getUnreadMsgCount());
				}
			}

			sortContacts();

			// The adapter is created once, with a ContactRefreshCallback; later refreshes only
			// notify it that the data changed.
			if (adapter == null) {
				adapter = new MessageListAdapter(this,
						new ContactRefreshCallback(this)); // 同时刷新主消息会话列表
			} else {
				adapter.notifyDataSetChanged();
			}

			listView.setAdapter(adapter);
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
}
