/*
 * Stores a loaded thumbnail on its video item and redraws that row. The bitmap is set even when
 * the item has left the presenter's list, but the row is redrawn only while the item is still
 * listed and the view is active.
 */
package com.obdezo.video.downloader.home;

import android.graphics.Bitmap;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

class ThumbnailObserver implements Consumer<Bitmap> {
    final DownloadProgressPresenterImpl presenter;
    final VideoInfo videoInfo;

    ThumbnailObserver(DownloadProgressPresenterImpl presenter, VideoInfo videoInfo) {
        this.presenter = presenter;
        this.videoInfo = videoInfo;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        Logger.debug(DownloadProgressPresenterImpl.TAG, "getVideoThumbnail: url=" + this.videoInfo.getVideoUrl() + ", bitmap=" + bitmap);
        this.videoInfo.setThumbnail(bitmap);
        // The index is read now, not when loading began, because rows may have been deleted in
        // between; -1 means the item is gone.
        if (this.presenter.tasks.indexOf(this.videoInfo) == -1) {
            Logger.debug(DownloadProgressPresenterImpl.TAG, "getVideoThumbnail: url=" + this.videoInfo.getVideoUrl() + ", videoinfo does not exist.");
            return;
        }
        if (this.presenter.view.isActive()) {
            // The index is looked up a second time; the list is not changed between the two
            // lookups in this method.
            this.presenter.view.showThumbnail(this.videoInfo, this.presenter.tasks.indexOf(this.videoInfo));
        }
    }
}
