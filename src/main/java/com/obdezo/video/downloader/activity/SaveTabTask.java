/*
 * Runnable that saves its single tab through DatabaseManager.insertTab, on whichever thread runs
 * it.
 */
package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.beans.TabInfo;
import com.obdezo.video.downloader.db.DatabaseManager;

class SaveTabTask implements Runnable {
    private final MainActivity activity;
    private final TabInfo tab;

    SaveTabTask(MainActivity activity, TabInfo tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void run() {
        DatabaseManager.insertTab(tab);
    }
}
