/*
 * Reads and writes HistoryInfo rows in the historyinfo table through a RoomDatabase. Insert and
 * delete reuse adapters built once in the constructor, and clear-all reuses one shared statement.
 * Each write runs in its own transaction, which commits only if the statement returns. getPage
 * reads one window of rows, highest id first, and maps each row into a new HistoryInfo.
 */
package com.obdezo.video.downloader.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.obdezo.video.downloader.beans.HistoryInfo;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDaoImpl implements HistoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfHistoryInfo;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistoryInfo;
    /**
     * Holds the compiled "delete from historyinfo" statement, which deleteAll borrows and hands
     * back on every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HistoryDaoImpl( RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryInfo = new HistoryInsertAdapter(this, __db);
        this.__deletionAdapterOfHistoryInfo = new HistoryDeleteAdapter(this, __db);
        this.__preparedStmtOfDeleteAll = new HistoryDeleteAllQuery(this, __db);
    }

    @Override
    public long insert( HistoryInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        long id;
        try {
            // Returns the new rowid. The insert adapter sends an id of 0 as NULL, so several fresh
            // entries with id 0 do not clash.
            id = this.__insertionAdapterOfHistoryInfo.insertAndReturnId(info);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return id;
    }

    @Override
    public int delete( HistoryInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        int count;
        try {
            // Rows removed by id: 1 if the row exists, 0 otherwise. A failure rolls back in
            // finally.
            count = 0 + this.__deletionAdapterOfHistoryInfo.handle(info);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return count;
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it is handed back even when execution throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();

        try {
            // The row count is discarded, and clearing an already empty table is not an error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }

    }

    @Override
    public List<HistoryInfo> getPage(int start, int limit) {
        // In SQLite's "limit a,b" form the first value is the offset and the second is the count.
        // For example, start 20 and limit 10 skip the 20 highest ids and return the next 10.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from historyinfo order by id desc limit?,?", 2);
        _statement.bindLong(1, start);
        // A negative limit makes SQLite return every row from the offset onward.
        _statement.bindLong(2, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false);

        List<HistoryInfo> result;
        try {
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "history_url");
            int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "history_title");
            int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "history_icon");
            // history_time is read with getLong, and the three text columns may come back null.
            int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "history_time");

            List<HistoryInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                HistoryInfo _item = new HistoryInfo();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.add(_item);
            }

            result = _result;
        } finally {
            // Runs in finally, so a failed column lookup leaks neither the cursor nor the pooled
            // query.
            _cursor.close();
            _statement.release();
        }

        return result;
    }
}
