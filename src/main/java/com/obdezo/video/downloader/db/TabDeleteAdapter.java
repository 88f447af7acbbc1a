package com.obdezo.video.downloader.db;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;

import com.obdezo.video.downloader.beans.TabInfo;

/**
 * Deletes the tab whose uuid matches; a null uuid binds NULL and removes no row.
 */
class TabDeleteAdapter extends b_2<TabInfo> {
  final TabDaoImpl dao;

   TabDeleteAdapter(TabDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void a( f statement,  TabInfo value) {
    if (value.getUuid() == null) {
      statement.a(1);
    } else {
      statement.a(1, value.getUuid());
    }
  }

  @Override
  public String c() {
    return "DELETE FROM `TabInfo` WHERE `web_uuid` = ?";
  }
}
