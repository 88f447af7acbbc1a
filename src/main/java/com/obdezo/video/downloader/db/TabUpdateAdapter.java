package com.obdezo.video.downloader.db;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;

import com.obdezo.video.downloader.beans.TabInfo;

/**
 * Rewrites every column of the tab found by uuid, including the uuid itself.
 */
class TabUpdateAdapter extends b_2<TabInfo> {
  final TabDaoImpl dao;

   TabUpdateAdapter(TabDaoImpl dao,  RoomDatabase database) {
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
    statement.a(5, value.getTime());
    // key for the WHERE clause
    if (value.getUuid() == null) {
      statement.a(6);
    } else {
      statement.a(6, value.getUuid());
    }
  }

  @Override
  public String c() {
    // If no row has that uuid, nothing changes and the count is 0.
    return "UPDATE OR ABORT `TabInfo` SET `web_uuid` = ?,`web_title` = ?,`web_url` = ?,`web_icon` = ?,`web_time` = ? WHERE `web_uuid` = ?";
  }
}
