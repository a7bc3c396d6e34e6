/*
 * 环信(Easemob)聊天 SDK 的替身: 没有任何仓库提供这个 SDK, 这里是一个普通的进程内替身, 只保留应用调用到的成员.
 */
package com.easemob.chat;

import java.util.UUID;

/**
 * 一条单聊文字消息
 */
public class EMMessage {

	public enum ChatType {
		Chat
	}

	final String msgId = UUID.randomUUID().toString();
	String from;
	final String to;
	final long msgTime = System.currentTimeMillis();
	private final TextMessageBody body;
	/** 对方已读 */
	public boolean isAcked = false;

	EMMessage(String from, String to, String content) {
		this.from = from;
		this.to = to;
		this.body = new TextMessageBody(content);
	}

	/** 创建一条发给 username 的文字消息, 用 EMChatManager.sendMessage 发出 */
	public static EMMessage createTxtSendMessage(String content, String username) {
		return new EMMessage(null, username, content);
	}

	public String getFrom() {
		return from;
	}

	/**
	 * Always Chat in this stub; the SDK returns each message's own type, such as GroupChat.
	 */
	public ChatType getChatType() {
		return ChatType.Chat;
	}

	public TextMessageBody getBody() {
		return body;
	}

	public long getMsgTime() {
		return msgTime;
	}
}
