package com.obdezo.video.downloader.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.v;

import com.obdezo.video.downloader.beans.BookMarkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for bookmarks; every write runs inside its own transaction on the shared
 * database.
 */
public final class BookMarkDaoImpl implements BookMarkDao {
    private final b_2 __deletionAdapterOfBookMarkInfo;
    private final c_2 __insertionAdapterOfBookMarkInfo;
    private final RoomDatabase __db;

    public BookMarkDaoImpl( RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookMarkInfo = new BookMarkInsertAdapter(this, __db);
        this.__deletionAdapterOfBookMarkInfo = new BookMarkDeleteAdapter(this, __db);
    }

    @Override
    public int deleteBookMark( BookMarkInfo info) {
        // Checks the database state before any access, then opens a transaction.
        this.__db.b();
        this.__db.c();

        int count;
        try {
            // Holds the number of rows deleted, 0 when no row has that id.
            count = 0 + this.__deletionAdapterOfBookMarkInfo.a(info);
            // Marks success; without this the finally block rolls the delete back.
            this.__db.k();
        } finally {
            this.__db.e();
        }

        return count;
    }

    @Override
    public long insertBookMark( BookMarkInfo info) {
        this.__db.b();
        this.__db.c();

        long id;
        try {
            // Holds the new row id; with id 0 this is the id SQLite generated.
            id = this.__insertionAdapterOfBookMarkInfo.a(info);
            this.__db.k();
        } finally {
            this.__db.e();
        }

        return id;
    }

    @Override
    public List<BookMarkInfo> getAll() {
        // Fixed query with no arguments; the 0 is the count of bound parameters.
        final v _statement = v.a("select * from bookmarkinfo", 0);
        this.__db.b();
        Cursor _cursor = androidx.room.b.b_2.a(this.__db, _statement, false);

        List<BookMarkInfo> result;
        try {
            int _cursorIndexOfId = androidx.room.b.a_2.a(_cursor, "id");
            int _cursorIndexOfTitle = androidx.room.b.a_2.a(_cursor, "book_title");
            int _cursorIndexOfUrl = androidx.room.b.a_2.a(_cursor, "book_url");
            int _cursorIndexOfIcon = androidx.room.b.a_2.a(_cursor, "book_icon");
            int _cursorIndexOfHost = androidx.room.b.a_2.a(_cursor, "book_host");

            // Sized from the row count so the list does not grow while filling; an empty table
            // gives an empty list, never null.
            List<BookMarkInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BookMarkInfo _item = new BookMarkInfo();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setHost(_cursor.getString(_cursorIndexOfHost));
                _result.add(_item);
            }

            result = _result;
        } finally {
            // Closes the cursor and releases the statement even when reading a row throws.
            _cursor.close();
            _statement.b();
        }

        return result;
    }

    @Override
    public List<BookMarkInfo> findBookMarks(String url) {
        // One parameter for the URL; matching is exact string equality.
        final v _statement = v.a("select * from bookmarkinfo where book_url=?", 1);
        // A null URL binds NULL, and "book_url = NULL" matches nothing in SQL, so the result is
        // then always empty.
        if (url == null) {
            _statement.a(1);
        } else {
            _statement.a(1, url);
        }

        this.__db.b();
        Cursor _cursor = androidx.room.b.b_2.a(this.__db, _statement, false);

        List<BookMarkInfo> result;
        try {
            int _cursorIndexOfId = androidx.room.b.a_2.a(_cursor, "id");
            int _cursorIndexOfTitle = androidx.room.b.a_2.a(_cursor, "book_title");
            int _cursorIndexOfUrl = androidx.room.b.a_2.a(_cursor, "book_url");
            int _cursorIndexOfIcon = androidx.room.b.a_2.a(_cursor, "book_icon");
            int _cursorIndexOfHost = androidx.room.b.a_2.a(_cursor, "book_host");

            List<BookMarkInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BookMarkInfo _item = new BookMarkInfo();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setHost(_cursor.getString(_cursorIndexOfHost));
                _result.add(_item);
            }

            result = _result;
        } finally {
            _cursor.close();
            _statement.b();
        }

        return result;
    }
}
