/*
 * Each library callback casts its BaseDownloadTask to DownloadTask and calls the matching hook.
 * The default hooks drive one shared FileDownloadNotificationHelper, keyed by task id. A subclass
 * supplies the notification through createNotification; an override of a hook that does not call
 * super leaves that notification unchanged for that step.
 */
package com.obdezo.video.downloader.util;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;

/**
 * A download listener that keeps a progress notification for each task: shown while it waits and
 * runs, updated with its progress, removed when it completes, pauses or fails. Each library
 * callback is handed on to a hook that subclasses extend.
 */
public abstract class BaseDownloadListener extends FileDownloadLargeFileListener {
    /**
     * Shared by all tasks this listener serves; each task's notification is found by task.getId().
     */
    private final FileDownloadNotificationHelper<BaseNotificationItem> helper;

    public BaseDownloadListener(FileDownloadNotificationHelper helper) {
        this.helper = helper;
    }

    /**
     * May return null, and then no notification is added for the task.
     */
    protected abstract BaseNotificationItem createNotification(DownloadTask task);

    /**
     * Shows the task's current status with no byte counts, as before the size is known or while
     * retrying.
     */
    private void showIndeterminate(DownloadTask task) {
        helper.showIndeterminate(task.getId(), task.getStatus());
    }

    /**
     * Removes the task's notification, after showing its last status.
     */
    public void onRemoved(DownloadTask task) {
        // Updating first lets the notification reflect the final status (completed, paused or
        // error) before it is cancelled.
        showIndeterminate(task);
        // Null when the task never got a notification, e.g. when createNotification returned null.
        BaseNotificationItem notification = helper.remove(task.getId());
        if (notification != null) {
            notification.cancel();
        }
    }

    protected void onPending(DownloadTask task, long soFarBytes, long totalBytes) {
        // Only here is a notification created, so a task that is never reported pending gets none.
        BaseNotificationItem notification = createNotification(task);
        if (notification != null) {
            helper.add(notification);
        }
        showIndeterminate(task);
    }

    protected void onStarted(DownloadTask task) {
        showIndeterminate(task);
    }

    protected void onConnected(DownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
        showIndeterminate(task);
    }

    /**
     * The notification counts in ints, so sizes past 2 GB are scaled down together.
     */
    protected void onProgress(DownloadTask task, long soFarBytes, long totalBytes) {
        // Both counts are divided by the same scale to fit in an int. For 3,000,000,000 total
        // bytes, 3,000,000,000 / 2,147,483,647 is 1, so the scale is 2 and the total shown is
        // 1,500,000,000. Totals up to Integer.MAX_VALUE, and an unknown total of -1, give a scale
        // of 1, so the values pass through unchanged.
        long scale = totalBytes / Integer.MAX_VALUE + 1;
        helper.showProgress(task.getId(), (int) (soFarBytes / scale), (int) (totalBytes / scale));
    }

    /**
     * No notification change here; the notification is removed in onCompleted.
     */
    protected void onBlockComplete(DownloadTask task) throws Throwable {
    }

    protected void onRetry(DownloadTask task, Throwable cause, int retryingTimes, long soFarBytes) {
        showIndeterminate(task);
    }

    protected void onCompleted(DownloadTask task) {
        onRemoved(task);
    }

    protected void onPaused(DownloadTask task, long soFarBytes, long totalBytes) {
        onRemoved(task);
    }

    protected void onError(DownloadTask task, Throwable e) {
        onRemoved(task);
    }

    /**
     * The notification is left as it is.
     */
    protected void onWarn(DownloadTask task) {
    }

    @Override
    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        // The cast requires every task given to this listener to be a DownloadTask; any other
        // BaseDownloadTask throws ClassCastException here and in the other callbacks.
        onPending((DownloadTask) task, soFarBytes, totalBytes);
    }

    @Override
    protected void started(BaseDownloadTask task) {
        onStarted((DownloadTask) task);
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
        onConnected((DownloadTask) task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        onProgress((DownloadTask) task, soFarBytes, totalBytes);
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) throws Throwable {
        onBlockComplete((DownloadTask) task);
    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, long soFarBytes) {
        onRetry((DownloadTask) task, ex, retryingTimes, soFarBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        onCompleted((DownloadTask) task);
    }

    @Override
    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        onPaused((DownloadTask) task, soFarBytes, totalBytes);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        onError((DownloadTask) task, e);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        onWarn((DownloadTask) task);
    }
}
