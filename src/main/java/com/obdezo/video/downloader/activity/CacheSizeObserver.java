/*
 * Receives the sizes that CacheSizeSource emits and, once the stream completes, shows their sum on
 * the settings screen's clear-cache item with a chevron accessory. Its subscription is added to
 * the activity's disposables.
 */
package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.util.FileSizeFormatter;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CacheSizeObserver implements Observer<Long> {
    final SettingsActivity activity;

    CacheSizeObserver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.disposables.add(disposable);
    }

    /**
     * Single sizes are ignored here; the total is read from the activity's three size fields only
     * in onComplete.
     */
    @Override
    public void onNext(Long aLong) {
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {
        activity.clearCacheItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        activity.clearCacheItem.setDetailText(FileSizeFormatter.formatFileSize(activity.historySize + activity.webCacheSize + activity.videoSize));
    }
}
