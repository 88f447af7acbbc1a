package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.db.AppDatabase;

class UpdateRecordTask implements Runnable {
    private final MainActivity activity;

    UpdateRecordTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppDatabase.getInstance().getTabDao().update(activity.records);
    }
}
