/*
 * Click listener that only calls the main activity's resetCurrentTab.
 */
package com.obdezo.video.downloader.activity;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    private final MainActivity activity;

    HomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetCurrentTab();
    }
}
