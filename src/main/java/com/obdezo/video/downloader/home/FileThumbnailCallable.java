/*
 * Builds a micro-size thumbnail bitmap from a downloaded video file, for loadThumbnail to run on
 * the io scheduler.
 */
package com.obdezo.video.downloader.home;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.StatisticsUtils;

import java.util.concurrent.Callable;

class FileThumbnailCallable implements Callable<Bitmap> {

    final DownloadFinishPresenterImpl presenter;

    final VideoInfo info;

    FileThumbnailCallable(DownloadFinishPresenterImpl presenter, VideoInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public Bitmap call() throws Exception {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(info.getFilePath(),
                MediaStore.Video.Thumbnails.MICRO_KIND);
        // A null bitmap is reported and then thrown. That routes the Rx chain to
        // ThumbnailErrorConsumer instead of passing null on, which fromCallable would turn into an
        // error anyway.
        if (bitmap == null) {
            IllegalArgumentException e = new IllegalArgumentException(
                    "filePath:"+info.getFilePath()+"==>bitmap is null");
            StatisticsUtils.reportError(e);
            throw e;
        }
        return bitmap;
    }
}
