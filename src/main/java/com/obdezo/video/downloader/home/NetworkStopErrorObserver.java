/*
 * Logs an error when loading the network-stopped tasks from the database fails. Nothing is
 * resumed, and the shared list and its valid flag are left as they were.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

class NetworkStopErrorObserver implements Consumer<Throwable> {
    final DownloadProgressPresenterImpl presenter;

    NetworkStopErrorObserver(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // A null throwable is logged as the text null instead of throwing again.
        Logger.error(DownloadProgressPresenterImpl.TAG, "requiredNetworkConnected: getStopByNetworkList from db, error="
                + (throwable != null ? throwable.getMessage() : "null"));
    }
}
