/*
 * Binds a TabInfo into the full-row UPDATE statement that TabDaoImpl.update runs, matching the row
 * by web_uuid.
 */
package com.obdezo.video.downloader.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.obdezo.video.downloader.beans.TabInfo;

class TabUpdateAdapter extends EntityDeletionOrUpdateAdapter<TabInfo> {
  final TabDaoImpl dao;

   TabUpdateAdapter(TabDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind( SupportSQLiteStatement statement,  TabInfo value) {
    // Parameters 1 to 5 fill the SET list in order: uuid, title, url, icon, time.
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
    // key for the WHERE clause
    if (value.getUuid() == null) {
      // Parameter 6 repeats the uuid bound at parameter 1. The SET therefore writes the same uuid
      // back, and the row's key stays unchanged. A null uuid matches no row.
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getUuid());
    }
  }

  @Override
  public String createQuery() {
    // Six placeholders: five SET values followed by the WHERE key. OR ABORT turns a constraint
    // conflict into an exception.
    return "UPDATE OR ABORT `TabInfo` SET `web_uuid` = ?,`web_title` = ?,`web_url` = ?,`web_icon` = ?,`web_time` = ? WHERE `web_uuid` = ?";
  }
}
