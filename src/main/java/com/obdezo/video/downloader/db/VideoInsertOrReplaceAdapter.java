/*
 * Binds all ten VideoInfo fields into an INSERT that replaces any row it conflicts with.
 */
package com.obdezo.video.downloader.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.obdezo.video.downloader.beans.VideoInfo;

class VideoInsertOrReplaceAdapter extends EntityInsertionAdapter<VideoInfo> {
  final VideoInfoDaoImpl dao;

   VideoInsertOrReplaceAdapter(VideoInfoDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind( SupportSQLiteStatement statement,  VideoInfo value) {
    // The ten parameters and their order match VideoInsertAdapter exactly, and only the conflict
    // rule in createQuery differs. Null text fields become SQL NULL.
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
    // OR REPLACE first deletes any existing row that conflicts, such as one with the same id, and
    // then inserts this one. Saving a VideoInfo with id 5 therefore overwrites row 5 instead of
    // throwing. The id is bound as given, with no nullif.
    return "INSERT OR REPLACE INTO `VideoInfo`(`id`,`page_url`,`video_url`,`name`,`duration`,`file_path`,`size`,`progress`,`status`,`stop_by_network`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }
}
