package com.obdezo.video.downloader.db;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.c_2;

import com.obdezo.video.downloader.beans.BookMarkInfo;

/**
 * Binds a BookMarkInfo into an insert; the bound value at position N fills the Nth column listed
 * in the SQL text, so bind order and column order must change together.
 */
class BookMarkInsertAdapter extends c_2<BookMarkInfo> {
  final BookMarkDaoImpl dao;

   BookMarkInsertAdapter(BookMarkDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void a( f statement,  BookMarkInfo value) {
    statement.a(1, value.getId());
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
    if (value.getIcon() == null) {
      statement.a(4);
    } else {
      statement.a(4, value.getIcon());
    }
    if (value.getHost() == null) {
      statement.a(5);
    } else {
      statement.a(5, value.getHost());
    }
  }

  @Override
  public String c() {
    // nullif turns an id of 0 into NULL, so a new bookmark with id 0 gets a fresh id from SQLite
    // instead of colliding on 0.
    return "INSERT OR ABORT INTO `BookMarkInfo`(`id`,`book_title`,`book_url`,`book_icon`,`book_host`) VALUES (nullif(?, 0),?,?,?,?)";
  }
}
