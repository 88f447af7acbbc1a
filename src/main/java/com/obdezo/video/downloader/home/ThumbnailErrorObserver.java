/*
 * Logs a failed thumbnail load at error level, with the video URL and the message; the item's
 * thumbnail and the view are left unchanged.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

class ThumbnailErrorObserver implements Consumer<Throwable> {
    final DownloadProgressPresenterImpl presenter;
    final VideoInfo videoInfo;

    ThumbnailErrorObserver(DownloadProgressPresenterImpl presenter, VideoInfo videoInfo) {
        this.presenter = presenter;
        this.videoInfo = videoInfo;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // A null throwable is logged as the text null.
        Logger.error(DownloadProgressPresenterImpl.TAG, "getVideoThumbnail: url=" + this.videoInfo.getVideoUrl()
                + ", error=" + (throwable != null ? throwable.getMessage() : "null"));
    }
}
