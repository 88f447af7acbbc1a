/*
 * WebView client for PolicyActivity that cancels the load whenever an SSL error is reported, so
 * pages with such errors are not shown.
 */
package com.obdezo.video.downloader.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SslWebViewClient extends WebViewClient {

    final PolicyActivity activity;

    SslWebViewClient(PolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
