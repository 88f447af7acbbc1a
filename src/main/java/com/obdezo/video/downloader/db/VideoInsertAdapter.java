/*
 * Binds all ten VideoInfo fields into a plain INSERT that aborts on conflict, for use with
 * VideoInfoDaoImpl.
 */
package com.obdezo.video.downloader.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.obdezo.video.downloader.beans.VideoInfo;

class VideoInsertAdapter extends EntityInsertionAdapter<VideoInfo> {
  final VideoInfoDaoImpl dao;

   VideoInsertAdapter(VideoInfoDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind( SupportSQLiteStatement statement,  VideoInfo value) {
    // Ten parameters in column order: id, page url, video url, name, duration, file path, size,
    // progress, status, stop_by_network. The four text fields may be null, and the six numbers are
    // bound as longs.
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
  }

  @Override
  public String createQuery() {
    // The id is bound as given, with no nullif step, so an id of 0 is sent as 0 rather than NULL.
    // A row that conflicts with an existing one makes OR ABORT throw.
    return "INSERT OR ABORT INTO `VideoInfo`(`id`,`page_url`,`video_url`,`name`,`duration`,`file_path`,`size`,`progress`,`status`,`stop_by_network`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }
}
