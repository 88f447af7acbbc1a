/*
 * Stores, removes and looks up bookmark rows in the bookmarkinfo table through a RoomDatabase. The
 * constructor builds one insert adapter and one delete adapter, and the write methods reuse them.
 * Each write runs in its own transaction, which commits only if the adapter call returns. Both
 * read methods take a pooled query, map every cursor row into a fresh BookMarkInfo and return a
 * new list. They release the cursor and the query whether or not the read succeeds.
 */
package com.obdezo.video.downloader.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.obdezo.video.downloader.beans.BookMarkInfo;

import java.util.ArrayList;
import java.util.List;

public final class BookMarkDaoImpl implements BookMarkDao {
    /**
     * Deletes the row whose id matches the bookmark's id; see BookMarkDeleteAdapter.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBookMarkInfo;
    /**
     * Inserts all five columns and turns an id of 0 into NULL; see BookMarkInsertAdapter.
     */
    private final EntityInsertionAdapter __insertionAdapterOfBookMarkInfo;
    /**
     * Shared by both adapters and by every query in this class.
     */
    private final RoomDatabase __db;

    public BookMarkDaoImpl( RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookMarkInfo = new BookMarkInsertAdapter(this, __db);
        this.__deletionAdapterOfBookMarkInfo = new BookMarkDeleteAdapter(this, __db);
    }

    @Override
    public int deleteBookMark( BookMarkInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        int count;
        // setTransactionSuccessful is reached only if handle returns. If handle throws,
        // endTransaction in finally rolls the delete back and the exception propagates to the
        // caller.
        try {
            // handle binds only info's id and returns the rows deleted: 1 when a row has that id,
            // 0 when none does. A bookmark that was never saved therefore deletes nothing.
            count = 0 + this.__deletionAdapterOfBookMarkInfo.handle(info);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return count;
    }

    @Override
    public long insertBookMark( BookMarkInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        long id;
        try {
            // insertAndReturnId returns SQLite's rowid for the new row. Under INSERT OR ABORT a
            // constraint conflict throws instead, and the finally block rolls the transaction
            // back.
            id = this.__insertionAdapterOfBookMarkInfo.insertAndReturnId(info);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return id;
    }

    @Override
    public List<BookMarkInfo> getAll() {
        // The query has zero arguments. acquire takes a statement from Room's pool, so it must be
        // released exactly once, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from bookmarkinfo", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false);

        List<BookMarkInfo> result;
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // IllegalArgumentException instead of silently reading the wrong field.
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
            int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "book_url");
            int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "book_icon");
            int _cursorIndexOfHost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "book_host");

            // Sized to the row count so the list never regrows. An empty table yields an empty
            // list, never null.
            List<BookMarkInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BookMarkInfo _item = new BookMarkInfo();
                // A NULL text column comes back as a null string, and a NULL id would read as 0.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setHost(_cursor.getString(_cursorIndexOfHost));
                _result.add(_item);
            }

            result = _result;
        } finally {
            // Runs even when a column lookup throws, so neither the cursor nor the pooled
            // statement is left open.
            _cursor.close();
            _statement.release();
        }

        return result;
    }

    @Override
    public List<BookMarkInfo> findBookMarks(String url) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from bookmarkinfo where book_url=?", 1);
        // A null url is bound as SQL NULL. Because book_url = NULL is never true, the query then
        // returns an empty list, not the bookmarks that have no url.
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }

        this.__db.assertNotSuspendingTransaction();
        // The row mapping is the same as in getAll and only the WHERE filter differs. Several
        // bookmarks sharing one url all come back.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false);

        List<BookMarkInfo> result;
        try {
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
            int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "book_url");
            int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "book_icon");
            int _cursorIndexOfHost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "book_host");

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
            _statement.release();
        }

        return result;
    }
}
