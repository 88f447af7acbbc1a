/*
 * Forwards each download-manager update to the presenter: a task the presenter does not know yet
 * goes to onTaskCreated, a known one goes to onTaskProgress. The debug lines around the dispatch
 * log the task's id, name, byte counts, speed, status and tag.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.DownloadManager;
import com.obdezo.video.downloader.util.Logger;

class DownloadTaskListener implements DownloadManager.DownloadStatusListener {
    final DownloadProgressPresenterImpl presenter;

    DownloadTaskListener(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTaskUpdate(com.liulishuo.filedownloader.BaseDownloadTask task) {
        Logger.debug(DownloadProgressPresenterImpl.TAG, "update progress task start, id=" + task.getId());
        // The large-file getters return long byte counts, so sizes beyond the int range are logged
        // correctly.
        Logger.debug(DownloadProgressPresenterImpl.TAG, "update progress task: id=" + task.getId() + ",filename=" + task.getFilename() + ",sofarbytes=" + task.getLargeFileSoFarBytes() + ",totalbytes=" + task.getLargeFileTotalBytes() + ",speed=" + task.getSpeed() + ",status=" + task.getStatus() + ",tag=" + task.getTag() + ", mData size=" + this.presenter.tasks.size());
        // The branch depends only on this check, so a task that the presenter keeps reporting as
        // new goes through onTaskCreated on every update.
        boolean isNewTask = this.presenter.isNewTask(task);
        Logger.debug(DownloadProgressPresenterImpl.TAG, "update progress id = " + task.getId() + ",isNewTask=" + isNewTask);
        if (isNewTask) {
            this.presenter.onTaskCreated(task);
        } else {
            this.presenter.onTaskProgress(task);
        }
        Logger.debug(DownloadProgressPresenterImpl.TAG, "update progress task end, id=" + task.getId());
    }
}
