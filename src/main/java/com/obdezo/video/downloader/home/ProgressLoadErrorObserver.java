package com.obdezo.video.downloader.home;

import io.reactivex.functions.Consumer;

/**
 * On a failed task load, ends loading and shows the empty state.
 */
class ProgressLoadErrorObserver implements Consumer<Throwable> {
    final DownloadProgressPresenterImpl presenter;

    ProgressLoadErrorObserver(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Does nothing once the view is inactive.
        if (this.presenter.view.isActive()) {
            this.presenter.view.hideLoading();
            this.presenter.view.showEmptyView();
        }
    }
}
