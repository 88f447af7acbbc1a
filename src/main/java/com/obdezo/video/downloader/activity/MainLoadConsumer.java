package com.obdezo.video.downloader.activity;

import io.reactivex.c.g;

class MainLoadConsumer implements g<String> {
    private final MainActivity activity;

    MainLoadConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String o) throws Exception {
        activity.setupTabs();
        activity.setupBookmarkAdapter(true);
    }
}
