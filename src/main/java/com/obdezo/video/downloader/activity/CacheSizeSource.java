package com.obdezo.video.downloader.activity;

import android.os.SystemClock;

import com.obdezo.video.downloader.util.AppUtils;
import com.obdezo.video.downloader.util.CacheCleaner;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Measures the database, cache and download folder sizes one after another and stores each on the
 * activity.
 */
class CacheSizeSource implements ObservableOnSubscribe<Long> {
    final SettingsActivity activity;

    CacheSizeSource(SettingsActivity activity1) {
        activity = activity1;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> observableemitter) throws Exception {
        // The sizes are written to the activity fields directly; the observer reads those fields,
        // not the emitted values.
        activity.cacheSizeOne = AppUtils.getDatabaseSize();
        observableemitter.onNext(activity.cacheSizeOne);
        activity.cacheSizeTwo = CacheCleaner.getCacheSize();
        observableemitter.onNext(activity.cacheSizeTwo);
        activity.cacheSizeThree = AppUtils.getDownloadDirSize();
        observableemitter.onNext(activity.cacheSizeThree);
        activity.updateCacheLabels();
        // A 500 ms pause before completion keeps the result from showing immediately.
        SystemClock.sleep(500L);
        observableemitter.onComplete();
    }
}
