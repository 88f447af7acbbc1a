package com.obdezo.video.downloader.db;

import androidx.room.RoomDatabase;
import androidx.room.w;

/**
 * Prepared statement that removes every video row with no condition.
 */
class VideoDeleteAllQuery extends w {
  final VideoInfoDaoImpl dao;

   VideoDeleteAllQuery(VideoInfoDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String c() {
    return "delete from videoinfo";
  }
}
