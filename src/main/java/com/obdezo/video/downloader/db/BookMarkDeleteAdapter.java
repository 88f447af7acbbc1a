/*
 * Supplies the DELETE statement and its one binding that BookMarkDaoImpl.deleteBookMark runs for a
 * bookmark.
 */
package com.obdezo.video.downloader.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.obdezo.video.downloader.beans.BookMarkInfo;

class BookMarkDeleteAdapter extends EntityDeletionOrUpdateAdapter<BookMarkInfo> {
  final BookMarkDaoImpl dao;

   BookMarkDeleteAdapter(BookMarkDaoImpl dao,  RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind( SupportSQLiteStatement statement,  BookMarkInfo value) {
    // Only the id is bound, so the bookmark's other fields never affect which row goes. An id that
    // matches no row deletes nothing.
    statement.bindLong(1, value.getId());
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `BookMarkInfo` WHERE `id` = ?";
  }
}
