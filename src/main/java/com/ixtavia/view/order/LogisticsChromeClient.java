package com.ixtavia.view.order;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LogisticsChromeClient extends WebChromeClient {

    LogisticsChromeClient(LogisticsView logisticsView) {
        owner = logisticsView;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        if (i == 100) {
            owner.progressBar.setVisibility(8);
        } else {
            if (8 == owner.progressBar.getVisibility()) {
                owner.progressBar.setVisibility(0);
            }
            owner.progressBar.setProgress(i);
        }
        super.onProgressChanged(webView, i);
    }

    final LogisticsView owner;
}
