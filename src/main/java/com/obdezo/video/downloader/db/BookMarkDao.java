package com.obdezo.video.downloader.db;

import com.obdezo.video.downloader.beans.BookMarkInfo;

import java.util.List;

/**
 * Bookmark queries; the schema has no uniqueness on book_url, so the same URL can be
 * inserted twice.
 */
public interface BookMarkDao {

    List<BookMarkInfo> getAll();

    List<BookMarkInfo> findBookMarks(String url);

    long insertBookMark(BookMarkInfo bookMark);

    int deleteBookMark(BookMarkInfo bookMark);

}
