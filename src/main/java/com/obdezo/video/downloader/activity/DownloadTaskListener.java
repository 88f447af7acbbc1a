/*
 * Keeps the main activity's running and finished task ids, and their two badges, in step with each
 * download status update. Each badge number is the size of its id collection after the change.
 */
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
        // Any in-progress status, plus warn, counts as running, so the task's id goes into the
        // running collection.
        if(FileDownloadStatus.isIng(task.getStatus()) || task.getStatus() == FileDownloadStatus.warn){
            activity.runningTaskIds.add(task.getId());
            activity.progressBadge.setBadgeNumber(activity.runningTaskIds.size());
        } else {
            if(task.getStatus() == FileDownloadStatus.completed){
                activity.finishedTaskIds.add(task.getId());
                activity.runningTaskIds.remove(task.getId());
                activity.progressBadge.setBadgeNumber(activity.runningTaskIds.size());
                // While the finished page (index 2) is showing, completions are not counted: the
                // set is emptied and the badge forced to 0. On other pages the badge shows how
                // many completions have built up since the last clear.
                if (activity.currentPage == 2){
                    activity.finishedTaskIds.clear();
                }
                activity.finishedBadge.setBadgeNumber(activity.currentPage == 2 ? 0 : activity.finishedTaskIds.size());

            } else {
                // Any other status, such as paused or error, only removes the id from the running
                // collection.
                activity.runningTaskIds.remove(task.getId());
                activity.progressBadge.setBadgeNumber(activity.runningTaskIds.size());
            }
        }
    }
}
