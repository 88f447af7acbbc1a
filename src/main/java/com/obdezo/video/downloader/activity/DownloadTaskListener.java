package com.obdezo.video.downloader.activity;

import com.liulishuo.filedownloader.BaseDownloadTask;

import com.obdezo.video.downloader.util.DownloadManager;
import com.obdezo.video.downloader.util.Logger;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

class DownloadTaskListener implements DownloadManager.DownloadStatusListener{
    private final MainActivity activity;

    DownloadTaskListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskUpdate(BaseDownloadTask task) {
        Logger.debug(activity.TAG, "update task: id=" + task.getId() + ", status=" + task.getStatus());
        if(FileDownloadStatus.isIng(task.getStatus()) || task.getStatus() == -4){
            activity.seenPages.add(task.getId());
            activity.firstTabBadge.setBadgeNumber(activity.seenPages.size());
        } else {
            if(task.getStatus() == -3){
                activity.loadedPages.add(task.getId());
                activity.seenPages.remove(task.getId());
                activity.firstTabBadge.setBadgeNumber(activity.seenPages.size());
                if (activity.currentPage == 2){
                    activity.loadedPages.clear();
                }
                activity.secondTabBadge.setBadgeNumber(activity.currentPage == 2 ? 0 : activity.loadedPages.size());

            } else {
                activity.seenPages.remove(task.getId());
                activity.firstTabBadge.setBadgeNumber(activity.seenPages.size());
            }
        }
    }
}
