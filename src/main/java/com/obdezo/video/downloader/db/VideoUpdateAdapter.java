package com.obdezo.video.downloader.db;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;

import com.obdezo.video.downloader.beans.VideoInfo;

/**
 * Overwrites every column of the video with the given id; position 11 carries the id again for the
 * WHERE clause.
 */
class VideoUpdateAdapter extends b_2<VideoInfo> {
  final VideoInfoDaoImpl dao;

   VideoUpdateAdapter(VideoInfoDaoImpl dao,  RoomDatabase database) {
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
    // key for the WHERE clause
    statement.a(11, value.getId());
  }

  @Override
  public String c() {
    // Also sets id to itself; a missing id updates nothing and gives a count of 0.
    return "UPDATE OR ABORT `VideoInfo` SET `id` = ?,`page_url` = ?,`video_url` = ?,`name` = ?,`duration` = ?,`file_path` = ?,`size` = ?,`progress` = ?,`status` = ?,`stop_by_network` = ? WHERE `id` = ?";
  }
}
