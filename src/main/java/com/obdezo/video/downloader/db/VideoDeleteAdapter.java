package com.obdezo.video.downloader.db;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;

import com.obdezo.video.downloader.beans.VideoInfo;

/**
 * Deletes a video row matched only by id; returns 0 rows when the id is not stored.
 */
class VideoDeleteAdapter extends b_2<VideoInfo> {
  final VideoInfoDaoImpl dao;

   VideoDeleteAdapter(VideoInfoDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void a( f statement,  VideoInfo value) {
    statement.a(1, value.getId());
  }

  @Override
  public String c() {
    return "DELETE FROM `VideoInfo` WHERE `id` = ?";
  }
}
