/*
 * Runnable that writes the activity's tabToUpdate through the tab DAO. It reads that field when
 * run, not when the task is created.
 */
package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.db.AppDatabase;

class UpdateTabTask implements Runnable {
    private final MainActivity activity;

    UpdateTabTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppDatabase.getInstance().getTabDao().update(activity.tabToUpdate);
    }
}
