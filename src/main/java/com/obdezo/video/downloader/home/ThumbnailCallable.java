/*
 * Builds a small thumbnail for one video by extracting a frame through the presenter at 40 by 40
 * dp, converted to pixels. A null frame is reported to the error statistics and thrown as
 * IllegalArgumentException, so a failure ends on the stream's error path instead of producing a
 * value.
 */
package com.obdezo.video.downloader.home;

import android.graphics.Bitmap;

import com.obdezo.video.downloader.App;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.DisplayUtils;
import com.obdezo.video.downloader.util.StatisticsUtils;

import java.util.concurrent.Callable;

class ThumbnailCallable implements Callable<Bitmap> {
    final DownloadProgressPresenterImpl presenter;
    final VideoInfo videoInfo;

    ThumbnailCallable(DownloadProgressPresenterImpl presenter, VideoInfo videoInfo) {
        this.presenter = presenter;
        this.videoInfo = videoInfo;
    }

    @Override
    public Bitmap call() throws Exception {
        Bitmap bitmap = this.presenter.extractFrame(this.videoInfo.getVideoUrl(), DisplayUtils.dpToPx(40, App.getContext()), DisplayUtils.dpToPx(40, App.getContext()));
        if (bitmap != null) {
            return bitmap;
        }
        // Throwing instead of returning null matters because RxJava 2 does not allow null values
        // in a stream.
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("class (DownloadProgressPresenter) url:" + this.videoInfo.getVideoUrl() + " create video thumbnail fail!");
        StatisticsUtils.reportError(illegalArgumentException);
        throw illegalArgumentException;
    }
}
