/*
 * Logs an error when saving the network-stopped tasks to the database fails after a disconnect; no
 * view change follows.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

class NetworkUnconnectedErrorObserver implements Consumer<Throwable> {
    final DownloadProgressPresenterImpl presenter;

    NetworkUnconnectedErrorObserver(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // A null throwable is logged as the text null instead of throwing again.
        Logger.error(DownloadProgressPresenterImpl.TAG, "requiredNetworkUnconnected, update stopByNetworkList of db error="
                + (throwable != null ? throwable.getMessage() : "null"));
    }
}
