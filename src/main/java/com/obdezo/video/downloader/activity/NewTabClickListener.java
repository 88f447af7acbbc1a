/*
 * Click listener whose only action is to make the main activity add a tab.
 */
package com.obdezo.video.downloader.activity;

import android.view.View;

class NewTabClickListener implements View.OnClickListener {
    private final MainActivity activity;

    NewTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addTab();
    }
}
