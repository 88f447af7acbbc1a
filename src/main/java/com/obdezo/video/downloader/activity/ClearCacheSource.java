package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.AppUtils;
import com.obdezo.video.downloader.util.CacheCleaner;
import com.obdezo.video.downloader.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Clears each selected cache category in order, emitting its index before the work so the dialog
 * can name it.
 */
class ClearCacheSource implements ObservableOnSubscribe<Integer> {
    final SettingsActivity activity;
    final int[] ids;

    ClearCacheSource(SettingsActivity activity1, int[] ai) {
        activity = activity1;
        ids = ai;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> observableemitter) throws Exception {
        for (int id : ids) {
            // Indexes other than 0, 1 or 2 are skipped without any emit.
            if (id == 0) {
                observableemitter.onNext(id);
                DatabaseManager.clearAll();
                activity.cacheSizeOne = 0;
            } else if (id == 1) {
                observableemitter.onNext(id);
                CacheCleaner.clearCache(activity);
                activity.cacheSizeTwo = 0;
            } else if (id == 2) {
                observableemitter.onNext(id);
                FileUtils.deleteFiles(AppUtils.getDownloadLocation());
                activity.cacheSizeThree = 0;
            }
        }
        // Labels are updated once after all selected categories are done, then completion is
        // signalled.
        activity.updateCacheLabels();
        observableemitter.onComplete();
    }
}
