/*
 * Background work for deleting the chosen finished videos: database rows go first, then each file
 * on disk. It returns true when done. An exception ends the call early and reaches
 * DeleteSelectedErrorConsumer through the Rx chain.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.FileUtils;

import java.util.List;
import java.util.concurrent.Callable;

class DeleteSelectedCallable implements Callable<Boolean> {

    final DownloadFinishPresenterImpl presenter;

    final List<VideoInfo> selectedVideos;

    DeleteSelectedCallable(DownloadFinishPresenterImpl presenter, List<VideoInfo> selectedVideos) {
        this.presenter = presenter;
        this.selectedVideos = selectedVideos;
    }

    @Override
    public Boolean call() throws Exception {
        DatabaseManager.deleteVideoInfos(selectedVideos);
        for (VideoInfo item : selectedVideos) {
            FileUtils.deleteFile(item.getFilePath());
        }
        return true;
    }
}
