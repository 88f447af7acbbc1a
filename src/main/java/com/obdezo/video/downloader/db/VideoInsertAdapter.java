package com.obdezo.video.downloader.db;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.c_2;

import com.obdezo.video.downloader.beans.VideoInfo;

/**
 * Binds a VideoInfo for a plain insert; the id is bound as given, so a duplicate id aborts the
 * insert.
 */
class VideoInsertAdapter extends c_2<VideoInfo> {
  final VideoInfoDaoImpl dao;

   VideoInsertAdapter(VideoInfoDaoImpl dao,  RoomDatabase database) {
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
    // Primitive fields from here on are always bound and never NULL.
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
    return "INSERT OR ABORT INTO `VideoInfo`(`id`,`page_url`,`video_url`,`name`,`duration`,`file_path`,`size`,`progress`,`status`,`stop_by_network`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }
}
