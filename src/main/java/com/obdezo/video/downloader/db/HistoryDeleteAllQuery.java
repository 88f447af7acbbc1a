package com.obdezo.video.downloader.db;

import androidx.room.RoomDatabase;
import androidx.room.w;

/**
 * Prepared statement that clears every history row with no condition.
 */
class HistoryDeleteAllQuery extends w {
  final HistoryDaoImpl dao;

   HistoryDeleteAllQuery(HistoryDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String c() {
    return "delete from historyinfo";
  }
}
