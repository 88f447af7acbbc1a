package com.obdezo.video.downloader.activity;

import android.view.View;

class MainBackClickListener implements View.OnClickListener {
    private final MainActivity activity;

    MainBackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addTab();
    }
}
