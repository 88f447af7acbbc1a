/*
 * Supplies the statement that empties the whole historyinfo table for HistoryDaoImpl.deleteAll,
 * compiled once and reused through SharedSQLiteStatement.
 */
package com.obdezo.video.downloader.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class HistoryDeleteAllQuery extends SharedSQLiteStatement {
  final HistoryDaoImpl dao;

   HistoryDeleteAllQuery(HistoryDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "delete from historyinfo";
  }
}
