package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.db.AppDatabase;
import com.obdezo.video.downloader.db.DatabaseManager;

import io.reactivex.o;
import io.reactivex.p;

class MainDataLoader implements p<String> {
    private final MainActivity activity;

    MainDataLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(o<String> e) throws Exception {
        activity.tabs = DatabaseManager.getAllTabs();
        activity.bookmarks = AppDatabase.getInstance().getBookMarkDao().getAll();
        activity.refreshRecentBookmarks();
        e.onNext("next");
        e.onComplete();
    }
}
