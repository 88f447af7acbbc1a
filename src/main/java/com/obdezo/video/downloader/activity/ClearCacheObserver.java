/*
 * Drives a loading dialog while ClearCacheSource runs. Each emitted index replaces the dialog with
 * one naming that cache label. On completion the item shows the new total and a success toast
 * appears; completion or an error dismisses the dialog.
 */
package com.obdezo.video.downloader.activity;

import android.widget.Toast;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.util.CacheCleaner;
import com.obdezo.video.downloader.util.FileSizeFormatter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ClearCacheObserver implements Observer<Integer> {
    final SettingsActivity activity;

    ClearCacheObserver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.disposables.add(disposable);
    }

    @Override
    public void onNext(Integer pos) {
        activity.loadingDialog.dismiss();
        // The tip word is set on the builder, so a new dialog is created for each index; the old
        // one is dismissed first so two never stay open.
        activity.loadingDialogBuilder.setTipWord(activity.getString(R.string.clearing, activity.cacheLabels[pos]));
        activity.loadingDialog = activity.loadingDialogBuilder.create();
        activity.loadingDialog.show();
        // Index 1 is the web cache; besides the source's clearCache call, this branch also calls
        // clearCacheOnUiThread with the activity.
        if (pos == 1) {
            CacheCleaner.clearCacheOnUiThread(activity);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
        activity.clearCacheItem.setDetailText(FileSizeFormatter.formatFileSize(activity.historySize + activity.webCacheSize + activity.videoSize));
        Toast.makeText(activity, R.string.clear_success, Toast.LENGTH_SHORT).show();
    }
}
