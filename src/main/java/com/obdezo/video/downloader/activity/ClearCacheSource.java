/*
 * Clears each checked cache area in array order and resets the matching size field to zero: 0
 * empties the history database, 1 the web cache, and 2 deletes files under the download location.
 * Each index is emitted before its work starts so the observer can show progress; other values are
 * skipped.
 */
package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.AppUtils;
import com.obdezo.video.downloader.util.CacheCleaner;
import com.obdezo.video.downloader.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ClearCacheSource implements ObservableOnSubscribe<Integer> {
    final SettingsActivity activity;
    final int[] checkedIndexes;

    ClearCacheSource(SettingsActivity activity, int[] checkedIndexes) {
        this.activity = activity;
        this.checkedIndexes = checkedIndexes;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        for (int id : checkedIndexes) {
            if (id == 0) {
                emitter.onNext(id);
                DatabaseManager.clearAll();
                activity.historySize = 0;
            } else if (id == 1) {
                emitter.onNext(id);
                CacheCleaner.clearCache(activity);
                activity.webCacheSize = 0;
            } else if (id == 2) {
                emitter.onNext(id);
                FileUtils.deleteFiles(AppUtils.getDownloadLocation());
                activity.videoSize = 0;
            }
        }
        // Labels are refreshed after the loop so they reflect every zeroed field; an empty array
        // still refreshes and completes.
        activity.updateCacheLabels();
        emitter.onComplete();
    }
}
