/*
 * Runnable that turns a list of DownloadInfo entries into FileDownloader tasks, starts them
 * together as one parallel queue, and then hands the matching VideoInfo records to
 * InsertVideoInfoTask for storage on the TaskExecutor. It writes into two structures owned by the
 * caller: the tasks list passed in and the owner's videoInfoMap, keyed by video URL. The queue is
 * started before the database insert is queued, so download callbacks may arrive before the rows
 * exist.
 */
package com.obdezo.video.downloader.util;

import com.obdezo.video.downloader.beans.DownloadInfo;
import com.obdezo.video.downloader.beans.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

class BindServiceTask implements Runnable {
   final DownloadManager owner;
   final FileDownloader downloader;
   final int maxThreadCount;
   final List<DownloadInfo> infos;
   final boolean forceReDownload;
   final List<BaseDownloadTask> tasks;
   final FileDownloadQueueSet queueSet;

   BindServiceTask(DownloadManager owner, FileDownloader downloader, int maxThreadCount, List<DownloadInfo> infos, boolean forceReDownload, List<BaseDownloadTask> tasks, FileDownloadQueueSet queueSet) {
      this.owner = owner;
      this.downloader = downloader;
      this.maxThreadCount = maxThreadCount;
      this.infos = infos;
      this.forceReDownload = forceReDownload;
      this.tasks = tasks;
      this.queueSet = queueSet;
   }

   @Override
   public void run() {
      Logger.debug(DownloadManager.getTag(), "bindService run: currThread=" + Thread.currentThread().getName());
      // The network thread count is set while the service is bound, before any task starts.
      this.downloader.setMaxNetworkThreadCount(this.maxThreadCount);
      ArrayList<VideoInfo> videoInfos = new ArrayList<>();

      for(int i = 0; i < this.infos.size(); ++i) {
         DownloadInfo downloadInfo = this.infos.get(i);
         // The cast assumes that create returns a DownloadTask.
         DownloadTask task = (DownloadTask) this.downloader.create(downloadInfo.getUrl());
         String fileDirectory = AppUtils.getDownloadLocation();
         // The location is joined to the name by plain concatenation, and false marks the path as
         // a file rather than a directory.
         task.setPath(fileDirectory + downloadInfo.getName(), false);
         // Progress is reported at most 100 times per task and no more than once every 1000 ms.
         task.setCallbackProgressTimes(100);
         task.setCallbackProgressMinInterval(1000);
         task.setAutoRetryTimes(1000);
         task.setForceReDownload(this.forceReDownload);
         // Synchronous callbacks run the listener on the download thread instead of posting them
         // to the main thread.
         task.setSyncCallback(true);
         task.setTag(downloadInfo.getPageUrl());
         this.tasks.add(task);
         VideoInfo videoInfo = new VideoInfo();
         // The VideoInfo takes the task id, which lets later database updates find the row for a
         // task.
         videoInfo.setId(task.getId());
         videoInfo.setFilePath(task.getPath());
         videoInfo.setVideoUrl(downloadInfo.getUrl());
         videoInfo.setName(downloadInfo.getName());
         videoInfo.setPageUrl(downloadInfo.getPageUrl());
         videoInfo.setStatus(FileDownloadStatus.pending);
         videoInfo.setSize(downloadInfo.getTotalSize());
         videoInfos.add(videoInfo);
         // Keyed by video URL, so a second entry with the same URL replaces the first one in the
         // map.
         this.owner.videoInfoMap.put(videoInfo.getVideoUrl(), videoInfo);
         Logger.info(DownloadManager.getTag(), "bindService: video url = " + videoInfo.getVideoUrl());
      }

      this.queueSet.downloadTogether(this.tasks);
      this.queueSet.setAutoRetryTimes(3);
      this.queueSet.start();
      // The insert runs on the executor after the queue starts, keeping database work off this
      // thread.
      TaskExecutor.getInstance().execute(new InsertVideoInfoTask(this, videoInfos));
   }
}
