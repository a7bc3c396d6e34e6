/*
 * 环信(Easemob)聊天 SDK 的替身: 没有任何仓库提供这个 SDK, 这里是一个普通的进程内替身, 只保留应用调用到的成员.
 * 会话、消息和未读数都保存在内存里; 聊天服务器这一端由下面"替身的服务端"几个方法代替,
 * 运行或测试用它们送来对方的消息、已读回执和"账号在其他设备登录".
 */
package com.easemob.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天管理: 登录、会话、收发消息
 */
public class EMChatManager {

	/** 断开原因: 账号在其他设备登录 */
	private static final int CONNECTION_CONFLICT = -1014;

	static EMChatManager instance = new EMChatManager();

	private final EMChatOptions chatOptions = new EMChatOptions();
	private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	private final List<Intent> pendingBroadcasts = new ArrayList<Intent>();
	/** 断开时服务器替账号保留的消息 */
	private final List<EMMessage> offlineMessages = new ArrayList<EMMessage>();
	/** 当前登录的聊天账号 */
	String currentUser;
	/** 与聊天服务器连着; 在其他设备登录后断开, 重新登录才连上 */
	boolean connected = false;

	public static EMChatManager getInstance() {
		return instance;
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	/** 登录: 记下账号, 通知连接监听, 回调成功, 再收下断开时保留的消息 */
	public void login(String username, String password, EMCallBack callback) {
		// Ignores the password and calls onSuccess synchronously every time; the Easemob SDK
		// checks the account with its server and can call onError instead.
		currentUser = username;
		connected = true;
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
			listener.onConnected();
		}
		callback.onSuccess();
		while (!offlineMessages.isEmpty()) {
			deliver(offlineMessages.remove(0));
		}
	}

	/** 退出登录: 内存里的会话随之清空 */
	public synchronized void logout() {
		currentUser = null;
		connected = false;
		conversations.clear();
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	/** 加载本地会话: 会话一直在内存里, 无事可做 */
	public void loadAllConversations() {
	}

	/** 与 username 的会话, 没有时新建一个空会话 */
	public synchronized EMConversation getConversation(String username) {
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation();
			conversations.put(username, conversation);
		}
		return conversation;
	}

	/** 所有会话的未读消息数 */
	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : conversations.values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/** 发出消息: 以当前账号发出, 存进与接收方的会话 */
	public void sendMessage(EMMessage message) {
		// Only stores the message and transmits nothing, while the SDK sends it to the chat
		// server.
		message.from = currentUser;
		getConversation(message.to).addMessage(message, false);
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg." + EMChat.getInstance().appContext.getPackageName();
	}

	public String getAckMessageBroadcastAction() {
		return "easemob.ackmsg." + EMChat.getInstance().appContext.getPackageName();
	}

	/* ---------- 替身的服务端: 聊天服务器会做的事 ---------- */

	/**
	 * 服务器送来 from 发给当前账号的文字消息: 存进会话并计为未读, 发出新消息有序广播(extra: msgid, from);
	 * 断开时先保留, 登录后再送来
	 */
	public EMMessage receiveMessage(String from, String content) {
		EMMessage message = new EMMessage(from, currentUser, content);
		if (connected) {
			deliver(message);
		} else {
			offlineMessages.add(message);
		}
		return message;
	}

	private void deliver(EMMessage message) {
		getConversation(message.from).addMessage(message, true);
		sendOrderedBroadcast(getNewMessageBroadcastAction(), message.msgId, message.from);
	}

	/**
	 * 服务器送来对方的已读回执: 对方已读了自己发出的 message, 发出已读有序广播(extra: msgid, from)
	 */
	public void receiveAck(EMMessage message) {
		sendOrderedBroadcast(getAckMessageBroadcastAction(), message.msgId, message.to);
	}

	/**
	 * 服务器断开连接: 账号在其他设备登录(错误码 -1014)
	 */
	public void disconnectByConflict() {
		connected = false;
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
			listener.onDisconnected(CONNECTION_CONFLICT);
		}
	}

	/** 有序广播: 主线程空闲时(上一个广播已传递完)逐个发出 */
	private void sendOrderedBroadcast(String action, String msgId, String from) {
		if (!EMChat.getInstance().appInited) {
			return;
		}
		Intent intent = new Intent(action);
		intent.setPackage(EMChat.getInstance().appContext.getPackageName());
		intent.putExtra("msgid", msgId);
		intent.putExtra("from", from);
		synchronized (pendingBroadcasts) {
			pendingBroadcasts.add(intent);
			if (pendingBroadcasts.size() == 1) {
				new Handler(Looper.getMainLooper()).post(new BroadcastSender());
			}
		}
	}

	private class BroadcastSender implements Runnable, MessageQueue.IdleHandler {

		@Override
		public void run() {
			Looper.myQueue().addIdleHandler(this);
		}

		@Override
		public boolean queueIdle() {
			synchronized (pendingBroadcasts) {
				EMChat.getInstance().appContext.sendOrderedBroadcast(pendingBroadcasts.remove(0), null);
				return !pendingBroadcasts.isEmpty();
			}
		}
	}

	/** 初始化时注册: 应用的接收者都没有中止的新消息广播, 由它在通知栏提示 */
	void registerMessageNotifier() {
		IntentFilter filter = new IntentFilter(getNewMessageBroadcastAction());
		filter.setPriority(IntentFilter.SYSTEM_LOW_PRIORITY + 1);
		EMChat.getInstance().appContext.registerReceiver(new MessageNotifier(), filter);
	}

	/** 优先级最低, 最后收到新消息广播: 应用的接收者都没有中止它时, 用应用设置的文字和页面发出通知 */
	private class MessageNotifier extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (!chatOptions.notificationEnable) {
				return;
			}
			EMMessage message = getConversation(intent.getStringExtra("from")).getMessage(intent.getStringExtra("msgid"));
			OnMessageNotifyListener texts = chatOptions.notifyListener;
			int icon = texts.onSetSmallIcon(message);
			Intent open = chatOptions.notificationClickListener.onNotificationClick(message);
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
					.setContentTitle(texts.onSetNotificationTitle(message))
					.setContentText(texts.onNewMessageNotify(message))
					.setContentIntent(PendingIntent.getActivity(context, 0, open,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
					.setAutoCancel(true).build();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(message.from.hashCode(), notification);
		}
	}
}
