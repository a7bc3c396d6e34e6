/*
 * 应用的宿主: 真机无法在此获得, 由 Robolectric 按清单创建 MyApplication 和启动页 LoadingActivity.
 * 先启动替身商城服务器并把 shop.base.url 指向它, 跑过 2 秒的启动画面, 打印到达的界面.
 * 用法: mvn -q test -Dtest=StartApp
 */
package com.ixtavia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtavia.stub.ShopServer;
import com.ixtavia.view.activity.LoadingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShopServer server = new ShopServer();
		server.start();
		System.setProperty("shop.base.url", server.baseUrl());
		System.out.println("商城替身服务器: " + server.baseUrl());

		Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		System.out.println("启动: " + loading.getClass().getName());
		// Robolectric moves the main looper's clock forward here without any real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

		// Robolectric records started activities instead of launching them as a device would, so
		// the next screen is read from that record and built by hand below.
		Intent next = shadowOf(loading).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity reached = Robolectric.buildActivity(screen, next).setup().get();
		System.out.println("到达界面: " + reached.getClass().getName());
		print(reached.getWindow().getDecorView(), "  ");
		server.stop();
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText() + "\""
					+ (text.getHint() != null ? " (" + text.getHint() + ")" : ""));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}
}
