package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

/**
 * A failed delete leaves the list as it was and only hides the progress indicator.
 */
class DeleteErrorConsumer2 implements Consumer<Throwable> {

    final VideoListPresenterImpl presenter;

    DeleteErrorConsumer2(VideoListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // throwable is used without a null check here, unlike the thumbnail error consumer.
        Logger.debug(VideoListPresenterImpl.TAG, "deleteSelectItems throwable=" + throwable.getMessage());
        if (presenter.view.isFragmentActive()) {
            presenter.view.hideDeleteProgress();
        }
    }
}
