/*
 * 环信(Easemob)聊天 SDK 的替身: 没有任何仓库提供这个 SDK, 这里是一个普通的进程内替身, 只保留应用调用到的成员.
 */
package com.easemob.chat;

/**
 * 聊天设置: 替身只记下应用设置的值
 */
public class EMChatOptions {

	boolean acceptInvitationAlways = true;
	OnMessageNotifyListener notifyListener;
	OnNotificationClickListener notificationClickListener;
	boolean notificationEnable = true;
	/**
	 * The sound, vibrate, speaker and invitation flags are only stored here; the SDK acts on them.
	 */
	boolean noticeBySound = true;
	boolean noticedByVibrate = true;
	boolean useSpeaker = true;

	public void setAcceptInvitationAlways(boolean value) {
		acceptInvitationAlways = value;
	}

	public void setNotifyText(OnMessageNotifyListener listener) {
		notifyListener = listener;
	}

	public void setOnNotificationClickListener(OnNotificationClickListener listener) {
		notificationClickListener = listener;
	}

	public void setNotificationEnable(boolean value) {
		notificationEnable = value;
	}

	public void setNoticeBySound(boolean value) {
		noticeBySound = value;
	}

	public void setNoticedByVibrate(boolean value) {
		noticedByVibrate = value;
	}

	public void setUseSpeaker(boolean value) {
		useSpeaker = value;
	}
}
