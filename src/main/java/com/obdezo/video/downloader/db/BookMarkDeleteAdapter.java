package com.obdezo.video.downloader.db;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;

import com.obdezo.video.downloader.beans.BookMarkInfo;

/**
 * Deletes a bookmark row matched only by id; the other fields of the passed object are ignored.
 */
class BookMarkDeleteAdapter extends b_2<BookMarkInfo> {
  final BookMarkDaoImpl dao;

   BookMarkDeleteAdapter(BookMarkDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void a( f statement,  BookMarkInfo value) {
    statement.a(1, value.getId());
  }

  @Override
  public String c() {
    return "DELETE FROM `BookMarkInfo` WHERE `id` = ?";
  }
}
