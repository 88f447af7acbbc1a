/*
 * Background step of a single delete: removes the video's database record, then its file on disk,
 * and reports true once both calls return.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.FileUtils;

import java.util.concurrent.Callable;

class DeleteVideoCallable implements Callable<Boolean> {


    private final DownloadFinishPresenterImpl presenter;
    private VideoInfo info;

    DeleteVideoCallable(DownloadFinishPresenterImpl presenter, final VideoInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public Boolean call() throws Exception {
        // Record first, file second; if the database call throws, the file is kept and no value is
        // returned.
        DatabaseManager.deleteVideoInfo(info);
        FileUtils.deleteFile(info.getFilePath());
        return true;
    }
}
