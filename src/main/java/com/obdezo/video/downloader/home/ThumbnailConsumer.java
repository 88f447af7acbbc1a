/*
 * Attaches a finished thumbnail to its video and, when the fragment is active, refreshes that row.
 */
package com.obdezo.video.downloader.home;

import android.graphics.Bitmap;

import com.obdezo.video.downloader.beans.VideoInfo;

import io.reactivex.functions.Consumer;

class ThumbnailConsumer implements Consumer<Bitmap> {

    final DownloadFinishPresenterImpl presenter;

    final VideoInfo info;

    ThumbnailConsumer(DownloadFinishPresenterImpl presenter, VideoInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        info.setThumbnail(bitmap);
        if (presenter.view.isFragmentActive()) {
            // The position is looked up when the bitmap arrives because rows shift as onItemAdded
            // inserts new items at index 0.
            presenter.view.showItemUpdated(presenter.videos.indexOf(info));
        }
    }
}
