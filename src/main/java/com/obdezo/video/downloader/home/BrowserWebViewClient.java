/*
 * Mirrors WebView navigation into the browser fragment. Page start records the URL and shows the
 * progress bar, and page finish hides the bar, saves history and sets urlLoaded. Every resource
 * request is handed to parseUrl for inspection, and the remaining callbacks keep the WebView's
 * default behaviour.
 */
package com.obdezo.video.downloader.home;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdezo.video.downloader.util.Logger;

class BrowserWebViewClient extends WebViewClient {

    final WebFragment browser;

    BrowserWebViewClient(WebFragment browser) {
        this.browser = browser;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        browser.progressBar.setVisibility(View.GONE);
        // History is saved here only when the page reports full progress.
        if (view.getProgress() == 100) {
            String title = view.getTitle();
            browser.saveHistory(title, url);
        }
        browser.urlLoaded = true;
        Logger.info(WebFragment.TAG, "page finished url ==> " + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        browser.loading = true;
        browser.progressBar.setVisibility(View.VISIBLE);
        browser.currentUrl = url;
        browser.urlInput.setText(url);
        Logger.debug(WebFragment.TAG, "page start url ==> " + url);
        // Focus is dropped so that any edit in the address field ends once a page starts loading.
        browser.urlInput.clearFocus();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels the load on an SSL error.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.info(WebFragment.TAG, "intercept request url ==> " + url);
        // WebView calls this on a background thread for each resource, so parseUrl runs off the
        // main thread. The super call returns null, which lets the WebView fetch the resource
        // itself.
        browser.parseUrl(url);
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug(WebFragment.TAG, "shouldOverrideUrlLoading url:" + url);
        // The super call returns false, so the WebView loads the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

}
