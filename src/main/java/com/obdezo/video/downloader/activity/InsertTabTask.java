/*
 * Runnable that inserts its single tab record through the shared app database's tab DAO, on
 * whichever thread executes it.
 */
package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.beans.TabInfo;
import com.obdezo.video.downloader.db.AppDatabase;

class InsertTabTask implements Runnable {
    private final MainActivity activity;
    private final TabInfo tab;

    InsertTabTask(MainActivity activity, TabInfo tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void run() {
        AppDatabase.getInstance().getTabDao().insert(tab);
    }
}
