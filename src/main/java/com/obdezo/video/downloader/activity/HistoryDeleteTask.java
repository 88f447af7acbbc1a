/*
 * Deletes the given HistoryInfo through the shared AppDatabase history DAO when run, so the delete
 * can be handed to any thread as a Runnable.
 */
package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.beans.HistoryInfo;
import com.obdezo.video.downloader.db.AppDatabase;

class HistoryDeleteTask implements Runnable {
    final RecordActivity activity;
    final HistoryInfo info;

    HistoryDeleteTask(RecordActivity activity, HistoryInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        AppDatabase.getInstance().getHistoryDao().delete(info);
    }
}
