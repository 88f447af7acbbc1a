/*
 * Saves, updates, removes and lists TabInfo rows in the tabinfo table, where each row is keyed by
 * its web_uuid string. Three adapters built in the constructor serve the write methods. Each write
 * runs in its own transaction, which commits only when the adapter call returns. getAll maps every
 * row into a new TabInfo and always releases the cursor and the pooled query.
 */
package com.obdezo.video.downloader.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.obdezo.video.downloader.beans.TabInfo;

import java.util.ArrayList;
import java.util.List;

public final class TabDaoImpl implements TabDao {
    private final EntityInsertionAdapter __insertionAdapterOfTabInfo;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTabInfo;
    /**
     * Rewrites every column of the row whose web_uuid equals the tab's uuid.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfTabInfo;
    private final RoomDatabase __db;

    public TabDaoImpl( RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTabInfo = new TabInsertAdapter(this, __db);
        this.__deletionAdapterOfTabInfo = new TabDeleteAdapter(this, __db);
        this.__updateAdapterOfTabInfo = new TabUpdateAdapter(this, __db);
    }

    @Override
    public int update( TabInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        int count;
        try {
            // Returns the rows changed, which is 0 when no row has this uuid. That includes a null
            // uuid, since web_uuid = NULL never matches. update never inserts a missing tab.
            count = 0 + this.__updateAdapterOfTabInfo.handle(info);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return count;
    }

    @Override
    public int delete( TabInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        int count;
        try {
            // Matches the same way as update: it removes the row with this uuid and returns 0 if
            // there is none.
            count = 0 + this.__deletionAdapterOfTabInfo.handle(info);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return count;
    }

    @Override
    public long insert( TabInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        long id;
        try {
            // The insert binds the uuid directly, with no nullif step, so the caller must supply
            // it. A constraint conflict throws and is rolled back here.
            id = this.__insertionAdapterOfTabInfo.insertAndReturnId(info);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        // This is SQLite's rowid for the inserted row, not the tab's uuid.
        return id;
    }

    @Override
    public List<TabInfo> getAll() {
        // The query has no ORDER BY, so the list comes back in whatever order SQLite returns the
        // rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tabinfo", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false);

        List<TabInfo> result;
        try {
            int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "web_uuid");
            int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "web_title");
            int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
            int _cursorIndexOfIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "web_icon");
            int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "web_time");

            List<TabInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                TabInfo _item = new TabInfo();
                _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                // web_time is read with getLong, and the four text columns may come back null.
                _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.add(_item);
            }

            result = _result;
        } finally {
            // Runs even when a column lookup throws, so nothing is left open.
            _cursor.close();
            _statement.release();
        }

        return result;
    }
}
