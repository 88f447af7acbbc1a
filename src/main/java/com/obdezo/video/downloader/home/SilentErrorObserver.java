/*
 * Swallows an error from a reactive stream: the throwable is dropped and nothing is logged or
 * shown.
 */
package com.obdezo.video.downloader.home;

import io.reactivex.functions.Consumer;

class SilentErrorObserver implements Consumer<Throwable> {
    final DownloadProgressPresenterImpl presenter;

    SilentErrorObserver(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
