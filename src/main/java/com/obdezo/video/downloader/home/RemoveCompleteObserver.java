package com.obdezo.video.downloader.home;

import io.reactivex.functions.Consumer;

/**
 * Tells the view removal is finished.
 */
class RemoveCompleteObserver implements Consumer<Boolean> {
    final DownloadProgressPresenterImpl presenter;

    RemoveCompleteObserver(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        // Skipped once the view is inactive.
        if (this.presenter.view.isActive()) {
            this.presenter.view.showDeleteProgress();
        }
    }
}
