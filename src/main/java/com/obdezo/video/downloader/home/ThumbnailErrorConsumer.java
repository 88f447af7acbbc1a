/*
 * Error path for thumbnail loading that only logs, so the row stays without a thumbnail. A null
 * throwable is logged as the text null.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

class ThumbnailErrorConsumer implements Consumer<Throwable> {

    final DownloadFinishPresenterImpl presenter;


    ThumbnailErrorConsumer(DownloadFinishPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Logger.error(DownloadFinishPresenterImpl.TAG,
                "getThumbnail: error=" + (throwable != null ? throwable.getMessage() : "null"));
    }
}
