/*
 * Error path for deleting one finished video: logs the failure message and closes the delete
 * progress dialog, leaving the presenter's list untouched so the item stays shown.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

class DeleteErrorConsumer implements Consumer<Throwable> {


    private final DownloadFinishPresenterImpl presenter;

    DeleteErrorConsumer(DownloadFinishPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable result) throws Exception {
        Logger.debug(DownloadFinishPresenterImpl.TAG, "deleteItem throwable=" + result.getMessage());
        // The dialog is only dismissed while the fragment is still added; after detach the view is
        // left alone.
        if (presenter.view.isFragmentActive()) {
            presenter.view.hideDeleteProgress();
        }
    }
}
