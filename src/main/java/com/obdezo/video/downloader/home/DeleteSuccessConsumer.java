/*
 * Success path for deleting one finished video: drops the entry from the presenter's shared list
 * at the stored position, then updates the adapter, shows the empty view when nothing is left, and
 * closes the progress dialog.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

class DeleteSuccessConsumer implements Consumer<Boolean> {


    private final DownloadFinishPresenterImpl presenter;
    private int position;

    DeleteSuccessConsumer(DownloadFinishPresenterImpl presenter, final int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(Boolean res) throws Exception {
        Logger.debug(DownloadFinishPresenterImpl.TAG, "deleteItem ok");
        // position is an int, so List.remove(int) removes by index; the list shrinks even when the
        // fragment is no longer added.
        presenter.videos.remove(position);
        if (presenter.view.isFragmentActive()) {
            presenter.view.showItemRemoved(position, presenter.videos.size());
            // E.g. deleting the only item at position 0 leaves size 0, so showItemRemoved(0, 0) is
            // followed by the empty view.
            if (presenter.videos.isEmpty()) {
                presenter.view.showEmptyView();
            }
            presenter.view.hideDeleteProgress();
        }
    }
}
