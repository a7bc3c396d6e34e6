/*
 * Sets up the process at startup. It registers itself as the default uncaught-exception handler
 * and, only in the process named "com.ixtavia", restores saved chat credentials and configures the
 * EMChat SDK and its notifications. A crash goes to uncaughtException, which writes the
 * stack-trace chain to a log file, relaunches LoadingActivity and ends the process.
 */
package com.ixtavia.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.PreferenceHelper;
import com.ixtavia.view.activity.LoadingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 程序启动入口
 *
 */
public class MyApplication extends Application implements Thread.UncaughtExceptionHandler {

	public static MyApplication instance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first so that later uses of MyApplication.instance, such as in DatabaseHelper
		// and the notification click handler, get a non-null Context.
		instance = this;
		Thread.setDefaultUncaughtExceptionHandler(this);

		// 获取当前进程名
		try {
			int pid = android.os.Process.myPid();
			// Application.onCreate runs in every process of the app, so the process name is looked
			// up and the chat setup runs only in the main process; a null name skips it.
			String processName = getProcessName(pid);
			// 根据进程名判断是否为应用主进程
			if (processName != null && processName.equalsIgnoreCase("com.ixtavia")) {

				// 设置登录账号
				String emUserName = PreferenceHelper.getString("emUserName", "");
				String emPassword = PreferenceHelper.getString("emPassword", "");
				// Credentials are applied only when both were saved; if either is empty, the SDK
				// gets no stored login.
				if (!emUserName.equals("") && !emPassword.equals("")) {
					EMChat.getInstance().setUserName(emUserName);
					EMChat.getInstance().setPassword(emPassword);
				}
				// 初始化环信SDK
				EMChat.getInstance().init(this);
				// 关闭debug模式
				EMChat.getInstance().setDebugMode(false);
				// 定义获取实例
				EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
				// 是否自动确认加好友
				chatOptions.setAcceptInvitationAlways(false);
				// 设置要显示的通知文字
				chatOptions.setNotifyText(new NotificationTextProvider(this));
				// 设置点击通知栏通知要打开的页面
				chatOptions.setOnNotificationClickListener(new NotificationClickHandler(this));
				// 设置是否显示通知
				chatOptions.setNotificationEnable(true);
				// 设置声音提示
				chatOptions.setNoticeBySound(true);
				// 设置是否震动
				chatOptions.setNoticedByVibrate(true);
				// 设置扬声器
				chatOptions.setUseSpeaker(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获得进程名
	 *
	 * @param pid
	 * @return
	 */
	private String getProcessName(int pid) {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		PackageManager pm = this.getPackageManager();
		// Returns the name of the running process whose pid matches. If no entry matches, or the
		// lookup throws for the matching entry, the result is null, because the exception is
		// swallowed and the scan goes on.
		for (RunningAppProcessInfo process : list) {
			try {

				if (process.pid == pid) {
					ApplicationInfo ai = pm.getApplicationInfo(process.processName, PackageManager.GET_META_DATA);
					CharSequence label = pm.getApplicationLabel(ai);
					return process.processName;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * 保存错误日志
	 * 
	 * @param throwable
	 */
	private void saveCrashLog(Throwable throwable) {

		StringBuffer stringBuffer = new StringBuffer();
		SimpleDateFormat dataformat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		Throwable cause = throwable.getCause();
		// Each chained cause is printed as well, so a wrapped exception keeps its root cause in
		// the log.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		stringBuffer.append(result);
		try {
			long timestamp = System.currentTimeMillis();
			// The name is "crash-", then the time as yyyy-MM-dd-HH-mm-ss, then the raw millisecond
			// timestamp and ".log". Path and name are joined with no separator, so the log
			// directory string must end with one.
			String fileName = "crash-" + dataformat.format(new Date()) + "-" + timestamp + ".log";
			String path = AppUtils.getLogDir();
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(path + fileName);
			fos.write(stringBuffer.toString().getBytes());
			fos.close();
		} catch (Exception e) {
		}

	}

	/**
	 * 处理未捕捉的错误
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashLog(ex);
		Intent intent = new Intent(this, LoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The loading screen is requested before System.exit, while the process is still alive.
		// NEW_TASK is required because this is an Application context, not an Activity.
		startActivity(intent);
		System.exit(0);
	}
}
