/*
 * Reacts to the load signal by building the tab UI and bookmark adapter from data the loader
 * already stored on the activity.
 */
package com.obdezo.video.downloader.activity;

import io.reactivex.functions.Consumer;

class MainLoadConsumer implements Consumer<String> {
    private final MainActivity activity;

    MainLoadConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String signal) throws Exception {
        activity.setupTabs();
        activity.setupBookmarkAdapter(true);
    }
}
