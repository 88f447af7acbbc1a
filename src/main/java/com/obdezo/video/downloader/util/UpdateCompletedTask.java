/*
 * Runnable that finishes a completed download: it stores the file's duration in the VideoInfo,
 * writes the record through DatabaseManager.updateVideoInfo, then posts the VideoInfo on the
 * default EventBus. The post follows the database write, so subscribers get the event only after
 * the update has been attempted.
 */
package com.obdezo.video.downloader.util;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;

import org.greenrobot.eventbus.EventBus;

import com.liulishuo.filedownloader.DownloadTask;

class UpdateCompletedTask implements Runnable {
   final DownloadManager owner;
   final VideoInfo videoInfo;
   final DownloadTask task;
   UpdateCompletedTask(DownloadManager owner, VideoInfo videoInfo, DownloadTask task) {
      this.owner = owner;
      this.videoInfo = videoInfo;
      this.task = task;
   }

   @Override
   public void run() {
      // The duration comes from DownloadManager.getVideoDuration for the downloaded file path.
      this.videoInfo.setDuration(DownloadManager.getVideoDuration(this.owner, this.videoInfo.getFilePath()));
      Logger.debug(DownloadManager.getTag(), "post completed updateDbCompletedTask update taskid = " + task.getId() + " completed");
      // update is the value DatabaseManager returns; it is only logged.
      int update = DatabaseManager.updateVideoInfo(this.videoInfo);
      Logger.debug(DownloadManager.getTag(), "updateDbCompletedTask update db, id=" + this.videoInfo.getId() + ", update=" + update);
      Logger.debug(DownloadManager.getTag(), "post completed updateDbCompletedTask post taskid = " + task.getId() + " completed");
      EventBus.getDefault().post(this.videoInfo);
   }
}
