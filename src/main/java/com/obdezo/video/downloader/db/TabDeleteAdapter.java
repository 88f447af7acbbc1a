/*
 * Supplies the DELETE-by-web_uuid statement and its binding that TabDaoImpl.delete runs for a
 * TabInfo.
 */
package com.obdezo.video.downloader.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.obdezo.video.downloader.beans.TabInfo;

class TabDeleteAdapter extends EntityDeletionOrUpdateAdapter<TabInfo> {
  final TabDaoImpl dao;

   TabDeleteAdapter(TabDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind( SupportSQLiteStatement statement,  TabInfo value) {
    // A null uuid is bound as SQL NULL, which = ? never matches. Deleting a tab that has no uuid
    // therefore removes nothing and reports 0.
    if (value.getUuid() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getUuid());
    }
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `TabInfo` WHERE `web_uuid` = ?";
  }
}
