/*
 * Supplies the INSERT statement and the binding of a BookMarkInfo's five fields that
 * BookMarkDaoImpl.insertBookMark runs.
 */
package com.obdezo.video.downloader.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.obdezo.video.downloader.beans.BookMarkInfo;

class BookMarkInsertAdapter extends EntityInsertionAdapter<BookMarkInfo> {
  final BookMarkDaoImpl dao;

   BookMarkInsertAdapter(BookMarkDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind( SupportSQLiteStatement statement,  BookMarkInfo value) {
    // Parameter positions must match the column list in createQuery: id, title, url, icon, host.
    statement.bindLong(1, value.getId());
    // Each text field that is null is bound with bindNull, because bindString does not accept
    // null.
    if (value.getTitle() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getTitle());
    }
    if (value.getUrl() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getUrl());
    }
    if (value.getIcon() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getIcon());
    }
    if (value.getHost() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getHost());
    }
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) stores NULL in place of an id of 0, so a new BookMarkInfo with id 0 gets a
    // fresh rowid if id is an integer primary key. A nonzero id is stored as given, and a clash
    // makes OR ABORT throw.
    return "INSERT OR ABORT INTO `BookMarkInfo`(`id`,`book_title`,`book_url`,`book_icon`,`book_host`) VALUES (nullif(?, 0),?,?,?,?)";
  }
}
