/*
 * Binds a HistoryInfo's five fields into the INSERT statement run by HistoryDaoImpl.insert.
 */
package com.obdezo.video.downloader.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.obdezo.video.downloader.beans.HistoryInfo;

class HistoryInsertAdapter extends EntityInsertionAdapter<HistoryInfo> {
  final HistoryDaoImpl dao;

   HistoryInsertAdapter(HistoryDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind( SupportSQLiteStatement statement,  HistoryInfo value) {
    // Positions follow the column list: id, url, title, icon, time. Here url comes before title,
    // unlike the bookmark insert. Null text fields are bound as SQL NULL.
    statement.bindLong(1, value.getId());
    if (value.getUrl() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getUrl());
    }
    if (value.getTitle() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getTitle());
    }
    if (value.getIcon() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getIcon());
    }
    statement.bindLong(5, value.getTime());
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) stores NULL in place of an id of 0, so a new entry gets a fresh rowid if id is
    // an integer primary key. A reused nonzero id makes OR ABORT throw.
    return "INSERT OR ABORT INTO `HistoryInfo`(`id`,`history_url`,`history_title`,`history_icon`,`history_time`) VALUES (nullif(?, 0),?,?,?,?)";
  }
}
