package com.obdezo.video.downloader.db;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;

import com.obdezo.video.downloader.beans.HistoryInfo;

/**
 * Deletes one history row by id; other fields of the object are not checked.
 */
class HistoryDeleteAdapter extends b_2<HistoryInfo> {
  final HistoryDaoImpl dao;

   HistoryDeleteAdapter(HistoryDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void a( f statement,  HistoryInfo value) {
    statement.a(1, value.getId());
  }

  @Override
  public String c() {
    return "DELETE FROM `HistoryInfo` WHERE `id` = ?";
  }
}
