/*
 * Error path of a multi-item delete. It logs the message and, if the fragment is still active,
 * hides the delete progress. The presenter's list is left unchanged, so no row disappears.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

class DeleteSelectedErrorConsumer implements Consumer<Throwable> {

    final DownloadFinishPresenterImpl presenter;

    DeleteSelectedErrorConsumer(DownloadFinishPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Logger.debug(DownloadFinishPresenterImpl.TAG, "deleteSelectItems throwable=" + throwable.getMessage());
        if (presenter.view.isFragmentActive()) {
            presenter.view.hideDeleteProgress();
        }
    }
}
