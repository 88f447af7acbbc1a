/*
 * Event carrying a list of DownloadInfo; the setter copies the entries into its own list, and a
 * null argument leaves the current contents unchanged.
 */
package com.obdezo.video.downloader.beans;

import java.util.ArrayList;
import java.util.List;

public class DownloadedEvent {
    private List<DownloadInfo> mDownloadInfoList = new ArrayList<>();

    public List<DownloadInfo> getDownloadInfoList() {
        return mDownloadInfoList == null ? new ArrayList<DownloadInfo>() : mDownloadInfoList;
    }

    public void setDownloadInfoList(List<DownloadInfo> list) {
        if (list != null) {
            mDownloadInfoList.clear();
            mDownloadInfoList.addAll(list);
        }
    }
}
