package com.obdezo.video.downloader.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.config.RemoteConfigHelper;

/**
 * Shows the privacy policy page named by remote config; an SSL error cancels the load.
 */
public class PolicyActivity extends BaseSecondaryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        WebView webView = findViewById(R.id.webView);
        // The client cancels the load on an SSL error.
        webView.setWebViewClient(new SslWebViewClient(this));
        // Trimmed because the remote config value may carry spaces or line breaks around the
        // address.
        webView.loadUrl(RemoteConfigHelper.getStringValue("privacy_policy_url").trim());
    }

    @Override
    public String getPageName() {
        return "PolicyActivity";
    }
}
