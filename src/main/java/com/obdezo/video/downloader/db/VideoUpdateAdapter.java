/*
 * Binds a VideoInfo into a full-row UPDATE statement that matches the row by id.
 */
package com.obdezo.video.downloader.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.obdezo.video.downloader.beans.VideoInfo;

class VideoUpdateAdapter extends EntityDeletionOrUpdateAdapter<VideoInfo> {
  final VideoInfoDaoImpl dao;

   VideoUpdateAdapter(VideoInfoDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind( SupportSQLiteStatement statement,  VideoInfo value) {
    // Parameters 1 to 10 fill the SET list in column order, starting with id. Null text fields are
    // bound as SQL NULL, and the six numeric fields as longs.
    statement.bindLong(1, value.getId());
    if (value.getPageUrl() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getPageUrl());
    }
    if (value.getVideoUrl() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getVideoUrl());
    }
    if (value.getName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getName());
    }
    statement.bindLong(5, value.getDuration());
    if (value.getFilePath() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getFilePath());
    }
    statement.bindLong(7, value.getSize());
    statement.bindLong(8, value.getProgress());
    statement.bindLong(9, value.getStatus());
    statement.bindLong(10, value.getStopByNetwork());
    // key for the WHERE clause
    statement.bindLong(11, value.getId());
  }

  @Override
  public String createQuery() {
    // Eleven placeholders: ten SET values, then the WHERE id. Because the SET writes the same id
    // back, the key never moves. An id that matches no row updates nothing, and OR ABORT makes a
    // constraint conflict throw.
    return "UPDATE OR ABORT `VideoInfo` SET `id` = ?,`page_url` = ?,`video_url` = ?,`name` = ?,`duration` = ?,`file_path` = ?,`size` = ?,`progress` = ?,`status` = ?,`stop_by_network` = ? WHERE `id` = ?";
  }
}
