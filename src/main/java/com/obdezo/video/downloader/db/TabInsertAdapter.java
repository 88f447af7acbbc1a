/*
 * Binds a TabInfo's five fields into the INSERT statement used by TabDaoImpl.insert.
 */
package com.obdezo.video.downloader.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.obdezo.video.downloader.beans.TabInfo;

class TabInsertAdapter extends EntityInsertionAdapter<TabInfo> {
  final TabDaoImpl dao;

   TabInsertAdapter(TabDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind( SupportSQLiteStatement statement,  TabInfo value) {
    // Positions follow the column list: uuid, title, url, icon, time. Each null text field is
    // bound as SQL NULL, and time is always bound as a long.
    if (value.getUuid() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getUuid());
    }
    if (value.getTitle() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getTitle());
    }
    if (value.getUrl() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getUrl());
    }
    if (value.getIconUrl() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getIconUrl());
    }
    statement.bindLong(5, value.getTime());
  }

  @Override
  public String createQuery() {
    // Every value, the uuid included, is inserted as given with no nullif step. OR ABORT makes a
    // conflicting row throw and undoes the statement.
    return "INSERT OR ABORT INTO `TabInfo`(`web_uuid`,`web_title`,`web_url`,`web_icon`,`web_time`) VALUES (?,?,?,?,?)";
  }
}
