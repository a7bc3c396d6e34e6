/*
 * Builds a page that shows a URL in a WebView under a title bar with a back button and a progress
 * bar. The constructor stores the activity, animator and URL, then initViews inflates the layout,
 * wires the views and starts loading; callers attach getRootView to their own container. The
 * package-visible progressBar, activity and animator fields are what LogisticsChromeClient and
 * LogisticsBackListener read through the owner reference.
 */
package com.ixtavia.view.order;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.view.control.CustomViewAnimator;

public class LogisticsView {
    private View rootView;
    private WebView webView;
    ProgressBar progressBar;

    Activity activity;
    CustomViewAnimator animator;

    private String url;

    public LogisticsView(Activity activity, CustomViewAnimator animator, String url) {
        this.activity = activity;
        this.url = url;
        this.animator = animator;
        initViews();
    }

    private void initViews() {
        rootView = View.inflate(activity, R.layout.main_active_view_layout, null);
        ImageButton backButton = (ImageButton) rootView.findViewById(R.id.active_view_iv_back);
        TextView titletv = (TextView) rootView.findViewById(R.id.active_view_title_tv);
        titletv.setText("物流信息");
        progressBar = (ProgressBar) rootView.findViewById(R.id.active_view_progressbar);
        webView = (WebView) rootView.findViewById(R.id.active_view_webview);
        // JavaScript is enabled before loadUrl so the page's scripts run from the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebChromeClient(new LogisticsChromeClient(this));
        backButton.setOnClickListener(new LogisticsBackListener(this));
    }

    public View getRootView() {
        return rootView;
    }


}
