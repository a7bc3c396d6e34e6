/*
 * Shows a payment screen with the shop name, the price and a QR code built from the session's shop
 * data, and counts down 60 seconds. initViews fills the views, registers for the pay-complete
 * broadcast and starts a Timer. The Timer runs CountdownTask every 1000 ms, which posts to
 * CountdownHandler. The countdown's end, the back button or the broadcast each stop the timer and
 * unregister the receiver. The non-private fields are shared with those classes.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.common.UserSession;

import java.util.Timer;
import java.util.TimerTask;

public class PayView {
	Activity activity;

	private String price;
	private View view;

	private TextView shopNameView;

	private TextView priceView;
	ProgressBar progressBar;


	private ImageView qrView;
	PaySuccessReceiver receiver;

	public PayView(Activity activity, String price) {
		this.activity = activity;
		this.price = price;
		initViews();
	}

	private void initViews() {
		view = View.inflate(activity, R.layout.pay_view_layout, null);

		shopNameView = (TextView) view
				.findViewById(R.id.pay_view_layout_tv_shopname);
		priceView = (TextView) view.findViewById(R.id.pay_view_layout_tv_price);
		timeView = (TextView) view.findViewById(R.id.pay_view_layout_tv_time);

		progressBar = (ProgressBar) view.findViewById(R.id.pay_view_layout_pb);

		qrView = (ImageView) view.findViewById(R.id.pay_view_layout_iv_er);

		// 返回按钮
		ImageView backBtn = (ImageView) view
				.findViewById(R.id.pay_view_layout_iv_back);
		backBtn.setOnClickListener(new PayBackClickListener(this));

		priceView.setText("共" + price + "元");
		shopNameView.setText(UserSession.INSTANCE.getLoginInfo().getShopName());

		registerReceiver();
		startCountdown();
	}

	private void registerReceiver() {
		receiver = new PaySuccessReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ixtavia.facepaycomplete");
		activity.registerReceiver(receiver, filter);
	}

	/**
	 * Seconds left. Ticks at 0 through 60 seconds show 60 down to 0, and the tick at 61 seconds
	 * ends the screen.
	 */
	int countdown = 60;

	TextView timeView;
	Timer timer;
	TimerTask timerTask;
	Handler handler;

	private void startCountdown() {
		showQrCode(); // 展示二维码

		// The Handler binds to the looper of the thread building this view, so tick updates run
		// there and not on the Timer thread.
		handler = new CountdownHandler(this);
		timerTask = new CountdownTask(this);
		timer = new Timer();
		timer.schedule(timerTask, 0, 1000);
	}

	private void showQrCode() {
		String qrContent = "FacialPay:" + "sid=" + UserSession.INSTANCE.getLoginInfo().getSid()
				+ ":price=" + price + ":shopname="
				+ UserSession.INSTANCE.getLoginInfo().getShopName();

		qrView.setImageBitmap(AppUtils.createQrCodeBitmap(qrContent, 269, 269));
	}

	public View getView() {
		return view;
	}
}
