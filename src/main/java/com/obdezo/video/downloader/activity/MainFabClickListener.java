package com.obdezo.video.downloader.activity;

import android.view.View;

class MainFabClickListener implements View.OnClickListener {
    private final MainActivity activity;

    MainFabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetCurrentTab();
    }
}
