/*
 * RxJava source that loads every tab and bookmark from the database into the main activity and
 * refreshes the recent bookmarks. It then emits one signal and completes.
 */
package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.db.AppDatabase;
import com.obdezo.video.downloader.db.DatabaseManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class MainDataLoader implements ObservableOnSubscribe<String> {
    private final MainActivity activity;

    MainDataLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        activity.tabs = DatabaseManager.getAllTabs();
        activity.bookmarks = AppDatabase.getInstance().getBookMarkDao().getAll();
        activity.refreshRecentBookmarks();
        // The emitted string only signals completion; MainLoadConsumer ignores its value.
        emitter.onNext("next");
        emitter.onComplete();
    }
}
