/*
 * Supplies the statement that empties the whole videoinfo table, compiled once and reused through
 * SharedSQLiteStatement.
 */
package com.obdezo.video.downloader.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class VideoDeleteAllQuery extends SharedSQLiteStatement {
  final VideoInfoDaoImpl dao;

   VideoDeleteAllQuery(VideoInfoDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "delete from videoinfo";
  }
}
