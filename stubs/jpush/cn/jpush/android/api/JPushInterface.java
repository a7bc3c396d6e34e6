/*
 * 极光推送(JPush) SDK 的替身: 推送服务无法在此获得, 这里只保留应用调用到的常量和方法.
 * 注册号每次安装生成一次并保存; 推送以 SDK 会发出的广播形式交给 MyReceiver.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

	private static boolean debugMode;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);
	}

	/** 初始化: 首次生成注册号并广播给应用 */
	public static void init(Context context) {
		SharedPreferences sp = prefs(context);
		sp.edit().putBoolean("stopped", false).commit();
		if (sp.getString("regId", null) == null) {
			sp.edit().putString("regId", UUID.randomUUID().toString().replace("-", "").substring(0, 16)).commit();
		}
		Bundle extras = new Bundle();
		extras.putString(EXTRA_REGISTRATION_ID, getRegistrationID(context));
		send(context, ACTION_REGISTRATION_ID, extras);
	}

	/**
	 * Only stored and read by nothing, unlike the SDK's debug logging switch.
	 */
	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static boolean isPushStopped(Context context) {
		return prefs(context).getBoolean("stopped", true);
	}

	public static void resumePush(Context context) {
		prefs(context).edit().putBoolean("stopped", false).commit();
	}

	/**
	 * Stores the alias and calls back at once with code 0 and null tags; the SDK registers the
	 * alias with its server and reports that result later.
	 */
	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		prefs(context).edit().putString("alias", alias).commit();
		if (callback != null) {
			callback.gotResult(0, alias, null);
		}
	}

	public static String getRegistrationID(Context context) {
		return prefs(context).getString("regId", "");
	}

	/** 以 SDK 的方式把一条推送(自定义消息等)广播给应用的接收器 */
	public static void send(Context context, String action, Bundle extras) {
		Intent intent = new Intent(action);
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		intent.putExtras(extras);
		context.sendBroadcast(intent);
	}
}
