package com.obdezo.video.downloader.db;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.c_2;

import com.obdezo.video.downloader.beans.TabInfo;

/**
 * Binds a TabInfo into an insert; there is no nullif here, so the caller must supply the uuid key.
 */
class TabInsertAdapter extends c_2<TabInfo> {
  final TabDaoImpl dao;

   TabInsertAdapter(TabDaoImpl dao,  RoomDatabase database) {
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
    if (value.getTitle() == null) {
      statement.a(2);
    } else {
      statement.a(2, value.getTitle());
    }
    if (value.getUrl() == null) {
      statement.a(3);
    } else {
      statement.a(3, value.getUrl());
    }
    if (value.getIconUrl() == null) {
      statement.a(4);
    } else {
      statement.a(4, value.getIconUrl());
    }
    // Time is a primitive and always bound.
    statement.a(5, value.getTime());
  }

  @Override
  public String c() {
    // OR ABORT makes a duplicate uuid fail the insert instead of replacing the existing tab.
    return "INSERT OR ABORT INTO `TabInfo`(`web_uuid`,`web_title`,`web_url`,`web_icon`,`web_time`) VALUES (?,?,?,?,?)";
  }
}
