/*
 * Download listener that routes every FileDownloader lifecycle event for a task to
 * DownloadManager.notifyTaskUpdate after the base listener, which receives the notification
 * helper, has handled it. Both onBlockComplete and onCompleted also call
 * DownloadManager.onTaskFinished. Start and success are counted as analytics events through
 * StatisticsUtils, and task notifications are built as NotificationLargeItem objects. Each
 * callback logs the task status, id and current thread name.
 */
package com.obdezo.video.downloader.util;

import com.obdezo.video.downloader.beans.NotificationLargeItem;

import com.liulishuo.filedownloader.DownloadTask;

class DownloadTaskListener extends BaseDownloadListener {
    /**
     * Passed to DownloadManager's static helpers on every callback; this class keeps no other
     * state.
     */
    final DownloadManager owner;

    DownloadTaskListener(DownloadManager owner, com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper notificationHelper) {
        super(notificationHelper);
        this.owner = owner;
    }

    @Override
    protected void onError(DownloadTask task, Throwable e) {
        // Each override calls super first, so base-listener handling runs before the manager is
        // notified.
        super.onError(task, e);
        Logger.debug(DownloadManager.getTag(), "error: task status:" + task.getStatus() + ",id=" + task.getId() + ",e=" + e.getMessage() + ",currThread=" + Thread.currentThread().getName());
        // Errors are reported only as updates; onTaskFinished is reached from this class only
        // through the two completion callbacks.
        DownloadManager.notifyTaskUpdate(this.owner, task);
    }

    @Override
    protected void onCompleted(DownloadTask task) {
        super.onCompleted(task);
        Logger.debug(DownloadManager.getTag(), "completed: task status:" + task.getStatus() + ",id=" + task.getId() + ",currThread=" + Thread.currentThread().getName());
        DownloadManager.notifyTaskUpdate(this.owner, task);
        // FileDownloader calls blockComplete before completed, so onTaskFinished runs twice for
        // one successful task and has to tolerate the repeat.
        DownloadManager.onTaskFinished(this.owner, task);
        // The success event is sent only here and not from onBlockComplete, so it is counted once
        // per task.
        StatisticsUtils.onEvent("download_success");
    }

    @Override
    protected void onProgress(DownloadTask task, long soFarBytes, long totalBytes) {
        super.onProgress(task, soFarBytes, totalBytes);
        Logger.debug(DownloadManager.getTag(), "progress: task status:" + task.getStatus() + ",id=" + task.getId() + ",soFarBytes=" + soFarBytes + ",totalBytes=" + totalBytes + ",currThread=" + Thread.currentThread().getName());
        DownloadManager.notifyTaskUpdate(this.owner, task);
    }

    @Override
    protected void onWarn(DownloadTask task) {
        super.onWarn(task);
        Logger.debug(DownloadManager.getTag(), "warn: task status:" + task.getStatus() + ",id=" + task.getId() + ",currThread=" + Thread.currentThread().getName());
        DownloadManager.notifyTaskUpdate(this.owner, task);
    }

    @Override
    protected com.liulishuo.filedownloader.notification.BaseNotificationItem createNotification(DownloadTask task) {
        // Builds the notification item from the task id and file name.
        return new NotificationLargeItem(task.getId(), task.getFilename(), "");
    }

    @Override
    public void onRemoved(DownloadTask task) {
        // Removal is passed to the base listener only; the manager gets no update here.
        super.onRemoved(task);
    }

    @Override
    protected void onConnected(DownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
        super.onConnected(task, etag, isContinue, soFarBytes, totalBytes);
        Logger.debug(DownloadManager.getTag(), "connected: task status:" + task.getStatus() + ",id=" + task.getId() + ",eTag=" + etag + ",isContinue=" + isContinue + ",soFarBytes=" + soFarBytes + ",totalBytes=" + totalBytes + ",currThread=" + Thread.currentThread().getName());
        DownloadManager.notifyTaskUpdate(this.owner, task);
    }

    @Override
    protected void onStarted(DownloadTask task) {
        super.onStarted(task);
        Logger.debug(DownloadManager.getTag(), "started: task status:" + task.getStatus() + ",id=" + task.getId() + ",currThread=" + Thread.currentThread().getName());
        DownloadManager.notifyTaskUpdate(this.owner, task);
        StatisticsUtils.onEvent("download_start");
    }

    @Override
    protected void onPending(DownloadTask task, long soFarBytes, long totalBytes) {
        super.onPending(task, soFarBytes, totalBytes);
        Logger.debug(DownloadManager.getTag(), "pending: task status:" + task.getStatus() + ",id=" + task.getId() + ",soFarBytes=" + soFarBytes + ",totalBytes=" + totalBytes + ",currThread=" + Thread.currentThread().getName());
        DownloadManager.notifyTaskUpdate(this.owner, task);
    }

    @Override
    protected void onPaused(DownloadTask task, long soFarBytes, long totalBytes) {
        super.onPaused(task, soFarBytes, totalBytes);
        Logger.debug(DownloadManager.getTag(), "paused: task status:" + task.getStatus() + ",id=" + task.getId() + ",soFarBytes=" + soFarBytes + ",totalBytes=" + totalBytes + ",currThread=" + Thread.currentThread().getName());
        DownloadManager.notifyTaskUpdate(this.owner, task);
    }

    @Override
    protected void onBlockComplete(DownloadTask task) throws Throwable {
        // Runs on the download thread before onCompleted; it is declared to throw because the
        // library's hook allows it.
        super.onBlockComplete(task);
        Logger.debug(DownloadManager.getTag(), "blockComplete: task status:" + task.getStatus() + ",id=" + task.getId() + ",currThread=" + Thread.currentThread().getName());
        DownloadManager.notifyTaskUpdate(this.owner, task);
        DownloadManager.onTaskFinished(this.owner, task);
    }

    @Override
    protected void onRetry(DownloadTask task, Throwable cause, int retryingTimes, long soFarBytes) {
        super.onRetry(task, cause, retryingTimes, soFarBytes);
        Logger.debug(DownloadManager.getTag(), "retry: task status:" + task.getStatus() + ",id=" + task.getId() + ",currThread=" + Thread.currentThread().getName());
        // Each retry attempt is forwarded as an ordinary update; the cause and retryingTimes go
        // only to the base listener.
        DownloadManager.notifyTaskUpdate(this.owner, task);
    }
}
