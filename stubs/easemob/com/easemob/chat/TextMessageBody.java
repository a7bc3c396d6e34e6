/*
 * 环信(Easemob)聊天 SDK 的替身: 没有任何仓库提供这个 SDK, 这里是一个普通的进程内替身, 只保留应用调用到的成员.
 */
package com.easemob.chat;

/**
 * 文字消息的内容
 */
public class TextMessageBody {

	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	/** 形如 txt:"内容", 会话列表按这个格式取出最后一条消息 */
	@Override
	public String toString() {
		return "txt:\"" + message + "\"";
	}
}
