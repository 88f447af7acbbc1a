/*
 * Runnable that delivers one DownloadTask to a DownloadStatusListener's onTaskUpdate, so the call
 * can be handed to an executor or handler.
 */
package com.obdezo.video.downloader.util;

import com.liulishuo.filedownloader.DownloadTask;

class StatusUpdateTask implements Runnable {
   final DownloadManager owner;
   final DownloadManager.DownloadStatusListener callback;
   final DownloadTask task;

   StatusUpdateTask(DownloadManager owner, DownloadManager.DownloadStatusListener callback, DownloadTask task) {
      this.owner = owner;
      this.callback = callback;
      this.task = task;
   }

   @Override
   public void run() {
      this.callback.onTaskUpdate(this.task);
   }
}
