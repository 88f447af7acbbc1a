package com.obdezo.video.downloader.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's base WebView, set up as a browser: scripts, DOM storage, pages laid out for their
 * own viewport, pinch zoom without the on-screen buttons, and media that plays without a tap.
 */
public class FinestWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public FinestWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a wide viewport and overview mode, pages use their own viewport width and open
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom needs the built-in controls on; hiding their display keeps only the gesture.
        settings.setDisplayZoomControls(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
}
