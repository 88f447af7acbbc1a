/*
 * Checks whether one intercepted URL is a video worth offering. It asks the server for the file
 * size and rejects files that isLargeEnough refuses. Otherwise it builds a DownloadInfo, posts it
 * on the default EventBus and puts it at the front of the browser's downloadInfos. It returns true
 * only when an entry was added.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.DownloadEvent;
import com.obdezo.video.downloader.beans.DownloadInfo;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.Logger;
import com.obdezo.video.downloader.util.UrlUtils;

import java.util.concurrent.Callable;

class VideoProbeTask implements Callable<Boolean> {

    final WebFragment browser;

    final String url;

    VideoProbeTask(WebFragment browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public Boolean call() throws Exception {
        Logger.debug(WebFragment.TAG, "call() currThread = " + Thread.currentThread().getName());
        DownloadInfo info = new DownloadInfo();
        Long fileSize = UrlUtils.getRemoteFileSize(url);
        if (!UrlUtils.isLargeEnough(fileSize)) {
            return false;
        }
        Logger.info(WebFragment.TAG, "call() url ==> " + url);
        // The name is built from the URL and the page title held by the browser at call time.
        String fileName = UrlUtils.buildFileName(url, browser.pageTitle);
        info.setName(fileName);
        info.setTotalSize(fileSize);
        info.setUrl(url);
        info.setPageUrl(browser.currentUrl);
        VideoInfo videoInfo = DatabaseManager.findVideoInfo(url);
        // A URL already in the database is still listed, but it is flagged as downloaded together
        // with its local path.
        if (videoInfo != null) {
            info.setDownloaded(true);
            info.setDownloadedFilePath(videoInfo.getFilePath());
        }
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setDownloadInfo(info);
        org.greenrobot.eventbus.EventBus.getDefault().post(downloadEvent);
        browser.downloadInfos.add(0, info);
        return true;
    }
}
