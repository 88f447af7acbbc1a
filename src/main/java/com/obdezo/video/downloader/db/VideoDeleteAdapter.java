/*
 * Supplies the DELETE-by-id statement and its binding for a VideoInfo, tied to a VideoInfoDaoImpl.
 */
package com.obdezo.video.downloader.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.obdezo.video.downloader.beans.VideoInfo;

class VideoDeleteAdapter extends EntityDeletionOrUpdateAdapter<VideoInfo> {
  final VideoInfoDaoImpl dao;

   VideoDeleteAdapter(VideoInfoDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind( SupportSQLiteStatement statement,  VideoInfo value) {
    // Only the id is bound, so none of the other nine fields affect which row is removed.
    statement.bindLong(1, value.getId());
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `VideoInfo` WHERE `id` = ?";
  }
}
