package com.obdezo.video.downloader.activity;

import b.c.a.a_2;

import com.obdezo.video.downloader.util.DownloadManager;
import com.obdezo.video.downloader.util.Logger;
import com.liulishuo.filedownloader.model.d_2;

class DownloadTaskListener implements DownloadManager.DownloadStatusListener{
    private final MainActivity activity;

    DownloadTaskListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskUpdate(a_2 task) {
        Logger.debug(activity.TAG, "update task: id=" + task.getId() + ", status=" + task.C());
        if(d_2.a(task.C()) || task.C() == -4){
            activity.seenPages.add(task.getId());
            activity.firstTabBadge.a(activity.seenPages.size());
        } else {
            if(task.C() == -3){
                activity.loadedPages.add(task.getId());
                activity.seenPages.remove(task.getId());
                activity.firstTabBadge.a(activity.seenPages.size());
                if (activity.currentPage == 2){
                    activity.loadedPages.clear();
                }
                activity.secondTabBadge.a(activity.currentPage == 2 ? 0 : activity.loadedPages.size());

            } else {
                activity.seenPages.remove(task.getId());
                activity.firstTabBadge.a(activity.seenPages.size());
            }
        }
    }
}
