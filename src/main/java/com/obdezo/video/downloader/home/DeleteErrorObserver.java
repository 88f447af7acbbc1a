/*
 * Logs a failed delete at debug level; the list and the view are left unchanged, so the row stays
 * shown.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

class DeleteErrorObserver implements Consumer<Throwable> {
    final DownloadProgressPresenterImpl presenter;

    DeleteErrorObserver(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // A null message is concatenated as the text null.
        Logger.debug(DownloadProgressPresenterImpl.TAG, "deleteTask: error=" + throwable.getMessage());
    }
}
