package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed update of the network-stopped marks; nothing is retried.
 */
class NetworkUnconnectedErrorObserver implements Consumer<Throwable> {
    final DownloadProgressPresenterImpl presenter;

    NetworkUnconnectedErrorObserver(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        String str = DownloadProgressPresenterImpl.TAG;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("requiredNetworkUnconnected, update stopByNetworkList of db error=");
        // A null throwable is logged as "null" instead of throwing.
        stringBuilder.append(throwable != null ? throwable.getMessage() : "null");
        Logger.error(str, stringBuilder.toString());
    }
}
