package com.obdezo.video.downloader.db;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.c_2;

import com.obdezo.video.downloader.beans.VideoInfo;

/**
 * Same bindings as the plain insert, but a row with the same key is replaced rather than failing.
 */
class VideoInsertOrReplaceAdapter extends c_2<VideoInfo> {
  final VideoInfoDaoImpl dao;

   VideoInsertOrReplaceAdapter(VideoInfoDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void a( f statement,  VideoInfo value) {
    statement.a(1, value.getId());
    if (value.getPageUrl() == null) {
      statement.a(2);
    } else {
      statement.a(2, value.getPageUrl());
    }
    if (value.getVideoUrl() == null) {
      statement.a(3);
    } else {
      statement.a(3, value.getVideoUrl());
    }
    if (value.getName() == null) {
      statement.a(4);
    } else {
      statement.a(4, value.getName());
    }
    statement.a(5, value.getDuration());
    if (value.getFilePath() == null) {
      statement.a(6);
    } else {
      statement.a(6, value.getFilePath());
    }
    statement.a(7, value.getSize());
    statement.a(8, value.getProgress());
    statement.a(9, value.getStatus());
    statement.a(10, value.getStopByNetwork());
  }

  @Override
  public String c() {
    // REPLACE deletes the clashing row before inserting, so columns not set on the object take the
    // new values, not the old ones.
    return "INSERT OR REPLACE INTO `VideoInfo`(`id`,`page_url`,`video_url`,`name`,`duration`,`file_path`,`size`,`progress`,`status`,`stop_by_network`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }
}
