/*
 * Supplies the DELETE-by-id statement and its binding that HistoryDaoImpl.delete runs for a
 * HistoryInfo.
 */
package com.obdezo.video.downloader.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.obdezo.video.downloader.beans.HistoryInfo;

class HistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<HistoryInfo> {
  final HistoryDaoImpl dao;

   HistoryDeleteAdapter(HistoryDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind( SupportSQLiteStatement statement,  HistoryInfo value) {
    // Only the id is bound. Url, title, icon and time play no part in choosing the row, and an
    // unknown id deletes nothing.
    statement.bindLong(1, value.getId());
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `HistoryInfo` WHERE `id` = ?";
  }
}
