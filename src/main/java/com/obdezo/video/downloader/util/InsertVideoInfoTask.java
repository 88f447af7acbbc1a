/*
 * Runnable queued by BindServiceTask that stores the new VideoInfo records through
 * DatabaseManager.insertVideoInfos and logs the outcome, either the count and each returned id, or
 * null.
 */
package com.obdezo.video.downloader.util;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;

import java.util.Iterator;
import java.util.List;

class InsertVideoInfoTask implements Runnable {
   final BindServiceTask owner;
   final List<VideoInfo> infos;

   InsertVideoInfoTask(BindServiceTask owner, List<VideoInfo> infos) {
      this.owner = owner;
      this.infos = infos;
   }

   @Override
   public void run() {
      // The returned list holds one Long id per inserted row; a null result is only logged and
      // does not affect the downloads already running.
      List<Long> insert = DatabaseManager.insertVideoInfos(this.infos);
      if(insert != null) {
         Logger.debug(DownloadManager.getTag(), "startDownload: insert new videoinfos into db, insert size=" + insert.size());
         Iterator<Long> iterator = insert.iterator();

         while(iterator.hasNext()) {
            Long id = iterator.next();
            Logger.debug(DownloadManager.getTag(), "startDownload: insert new videoinfos into db, insert id=" + id);
         }
      } else {
         Logger.debug(DownloadManager.getTag(), "startDownload: insert new videoinfos into db, insert=" + null);
      }

   }
}
