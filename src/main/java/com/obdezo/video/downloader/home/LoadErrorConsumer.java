/*
 * Error path of the finished-videos load: logs the message, then hides the loading view and shows
 * the empty view.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

class LoadErrorConsumer implements Consumer<Throwable> {


    private final DownloadFinishPresenterImpl presenter;

    LoadErrorConsumer(DownloadFinishPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // throwable is checked so a null error still logs "null" instead of failing in the log
        // call.
        Logger.error(DownloadFinishPresenterImpl.TAG, "load completed error: " + (throwable != null ? throwable.getMessage() : "null"));
        presenter.view.hideLoading();
        presenter.view.showEmptyView();
    }
}
