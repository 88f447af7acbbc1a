/*
 * Redraws one list row after a status change, using the position and item captured when the change
 * began; the Boolean value is ignored.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;

import io.reactivex.functions.Consumer;

class ChangeStatusObserver implements Consumer<Boolean> {
    final DownloadProgressPresenterImpl presenter;
    final int position;
    final VideoInfo videoInfo;

    ChangeStatusObserver(DownloadProgressPresenterImpl presenter, int position, VideoInfo videoInfo) {
        this.presenter = presenter;
        this.position = position;
        this.videoInfo = videoInfo;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        // The captured position is not checked again, so it must still point at this item when the
        // callback runs.
        this.presenter.view.updateVideoItem(this.position, this.videoInfo);
    }
}
