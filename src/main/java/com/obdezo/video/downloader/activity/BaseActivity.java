package com.obdezo.video.downloader.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's screens: each names its page, which is reported while it is in front.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The same name goes to page start and page end, so each must return a fixed value.
     */
    public abstract String getPageName();

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so a page is timed only while it is in front.
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }
}
