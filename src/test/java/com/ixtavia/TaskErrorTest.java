/*
 * Provokes four kinds of failed request through the running app and checks the toast each gives: a
 * server refusal, no network, a stopped server and a reply that is not JSON. The refusal goes
 * through the withdraw flow to the pay-password dialog; the other three click a different filter
 * tab of the pay list each. The shop server is stopped midway and a plain HttpServer takes its
 * port; in finally a new ShopServer starts on that port, so the base URL holds for later tests.
 */
package com.ixtavia;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtavia.stub.ShopServer;
import com.ixtavia.view.activity.MainActivity;
import com.ixtavia.view.fragment.PayFragment;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** BaseTask.handleError: what a user is told when a request fails, through real requests. */
public class TaskErrorTest extends AppTestBase {

	@Test
	public void failedRequestsTellTheUserWhy() throws Exception {
		MainActivity main = loginToMain("13800000001", "123456");
		// 服务器拒绝 (ResponseException): 设置交易密码时账号已不存在
		click(page(), R.id.fragment_main_view_btn_getcash);
		View cash = page();
		click(cash, R.id.getcash_layout_btn_add);
		View bind = page();
		((TextView) bind.findViewById(R.id.getcash_bind_layout_et_account)).setText("13900000000");
		((TextView) bind.findViewById(R.id.getcash_bind_layout_et_username)).setText("张三");
		click(bind, R.id.getcash_bind_layout_btn_save);
		((TextView) cash.findViewById(R.id.getcash_layout_et_money)).setText("10");
		ListView accounts = (ListView) cash.findViewById(R.id.getcash_layout_lv);
		// Picks the first listed account, the one just bound, to reach the withdraw detail page.
		accounts.performItemClick(accounts.getAdapter().getView(0, null, accounts), 0, 0);
		click(page(), R.id.getcash_detail_sure_btn);
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.set_paypw_layout_btn) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.set_paypw_layout_et_pw)).setText("112233");
		((TextView) dialog.findViewById(R.id.set_paypw_layout_et_repw)).setText("112233");
		// The account is removed only now, so every step up to the dialog succeeded and only the
		// set-password request is refused.
		server.state().shops.remove(server.state().shopByAid("10001"));
		dialog.findViewById(R.id.set_paypw_layout_btn).performClick();
		waitFor(() -> "用户不存在".equals(toastText()));
		// After a refusal the dialog stays open.
		assertTrue(dialog.isShowing());
		dialog.dismiss(); // PayPasswordDialog keeps it in a static: don't leave it showing for later tests

		click(main.getWindow().getDecorView(), R.id.activity_main_ll_pay);
		View pay = PayFragment.getInstance().getAnimator().getCurrentView();
		click(pay, R.id.fragment_pay_view_btn_list);
		// 无网络
		withoutNetwork(main, () -> {
			click(pay, R.id.fragment_pay_view_tv_2);
			waitFor(() -> "无网络".equals(toastText()));
		});
		// 服务器停机, 然后回一页维护中的网页 (不是 JSON)
		int port = URI.create(server.baseUrl()).getPort();
		server.stop();
		try {
			click(pay, R.id.fragment_pay_view_tv_3);
			waitFor(() -> "网络连接错误".equals(toastText()));
			// Answers every path with 200 and an HTML body, which the app cannot parse as JSON.
			HttpServer maintenance = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			maintenance.createContext("/", ex -> {
				byte[] body = "<html>系统维护中</html>".getBytes("UTF-8");
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
				ex.close();
			});
			maintenance.start();
			click(pay, R.id.fragment_pay_view_tv_4);
			waitFor(() -> "解析错误".equals(toastText()));
			maintenance.stop(0);
		} finally {
			server = new ShopServer(port);
			server.start();
		}
	}
}
