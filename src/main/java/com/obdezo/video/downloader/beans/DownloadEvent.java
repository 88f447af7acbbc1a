/*
 * Mutable holder for one DownloadInfo; the getter returns whatever was last set, null included.
 */
package com.obdezo.video.downloader.beans;

public class DownloadEvent {
    private DownloadInfo mDownloadInfo;

    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.mDownloadInfo = downloadInfo;
    }
}
