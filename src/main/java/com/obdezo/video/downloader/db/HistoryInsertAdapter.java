package com.obdezo.video.downloader.db;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.c_2;

import com.obdezo.video.downloader.beans.HistoryInfo;

/**
 * Binds a HistoryInfo into an insert in the same order as the column list in the SQL text.
 */
class HistoryInsertAdapter extends c_2<HistoryInfo> {
  final HistoryDaoImpl dao;

   HistoryInsertAdapter(HistoryDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void a( f statement,  HistoryInfo value) {
    statement.a(1, value.getId());
    if (value.getUrl() == null) {
      statement.a(2);
    } else {
      statement.a(2, value.getUrl());
    }
    if (value.getTitle() == null) {
      statement.a(3);
    } else {
      statement.a(3, value.getTitle());
    }
    if (value.getIcon() == null) {
      statement.a(4);
    } else {
      statement.a(4, value.getIcon());
    }
    // Time is a primitive, so it is always bound and never NULL.
    statement.a(5, value.getTime());
  }

  @Override
  public String c() {
    // An id of 0 becomes NULL, letting SQLite assign the next id.
    return "INSERT OR ABORT INTO `HistoryInfo`(`id`,`history_url`,`history_title`,`history_icon`,`history_time`) VALUES (nullif(?, 0),?,?,?,?)";
  }
}
