/*
 * Success path of a multi-item delete, delivered on the main thread.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.Logger;

import java.util.List;

import io.reactivex.functions.Consumer;

class DeleteSelectedSuccessConsumer implements Consumer<Boolean> {

    final DownloadFinishPresenterImpl presenter;

    final List<VideoInfo> remainingVideos;

    DeleteSelectedSuccessConsumer(DownloadFinishPresenterImpl presenter, List<VideoInfo> remainingVideos) {
        this.presenter = presenter;
        this.remainingVideos = remainingVideos;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        Logger.debug(DownloadFinishPresenterImpl.TAG, "deleteSelectItems ok");
        // The contents are replaced rather than the list swapped, so the same list object stays in
        // place. For example, five videos with two selected leave the three unselected ones. The
        // list is updated even when the fragment is gone, while the view calls wait for an active
        // fragment.
        presenter.videos.clear();
        presenter.videos.addAll(remainingVideos);
        if (presenter.view.isFragmentActive()) {
            presenter.view.refreshItems(presenter.videos);
            if (presenter.videos.isEmpty()) {
                presenter.view.showEmptyView();
            }
            presenter.view.hideDeleteProgress();
        }
    }
}
