/*
 * Drives the logistics page's progress bar from the WebView's load progress.
 */
package com.ixtavia.view.order;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LogisticsChromeClient extends WebChromeClient {

    LogisticsChromeClient(LogisticsView logisticsView) {
        owner = logisticsView;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // At 100 the bar is hidden; any lower value makes a hidden bar visible again and sets its
        // progress, so a later load after a finished one shows progress again.
        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.GONE);
        } else {
            if (View.GONE == owner.progressBar.getVisibility()) {
                owner.progressBar.setVisibility(View.VISIBLE);
            }
            owner.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(webView, newProgress);
    }

    final LogisticsView owner;
}
