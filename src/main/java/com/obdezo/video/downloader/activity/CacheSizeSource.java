/*
 * Measures the history database, the web cache and the download directory. Each size is stored on
 * SettingsActivity before it is emitted, so the observer can read the fields; then the cache
 * labels are updated and the stream completes.
 */
package com.obdezo.video.downloader.activity;

import android.os.SystemClock;

import com.obdezo.video.downloader.util.AppUtils;
import com.obdezo.video.downloader.util.CacheCleaner;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CacheSizeSource implements ObservableOnSubscribe<Long> {
    final SettingsActivity activity;

    CacheSizeSource(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
        activity.historySize = AppUtils.getDatabaseSize();
        emitter.onNext(activity.historySize);
        activity.webCacheSize = CacheCleaner.getCacheSize();
        emitter.onNext(activity.webCacheSize);
        activity.videoSize = AppUtils.getDownloadDirSize();
        emitter.onNext(activity.videoSize);
        activity.updateCacheLabels();
        // The half-second pause delays onComplete, so the total appears no sooner than 500 ms
        // after the last size is read.
        SystemClock.sleep(500L);
        emitter.onComplete();
    }
}
