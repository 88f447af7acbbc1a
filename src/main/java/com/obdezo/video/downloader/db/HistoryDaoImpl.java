package com.obdezo.video.downloader.db;

import android.database.Cursor;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.v;
import androidx.room.w;

import com.obdezo.video.downloader.beans.HistoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for history; writes each run in their own transaction.
 */
public final class HistoryDaoImpl implements HistoryDao {
    private final RoomDatabase __db;
    private final c_2 __insertionAdapterOfHistoryInfo;
    private final b_2 __deletionAdapterOfHistoryInfo;
    private final w __preparedStmtOfDeleteAll;

    public HistoryDaoImpl( RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryInfo = new HistoryInsertAdapter(this, __db);
        this.__deletionAdapterOfHistoryInfo = new HistoryDeleteAdapter(this, __db);
        this.__preparedStmtOfDeleteAll = new HistoryDeleteAllQuery(this, __db);
    }

    @Override
    public long insert( HistoryInfo info) {
        this.__db.b();
        this.__db.c();

        long id;
        try {
            id = this.__insertionAdapterOfHistoryInfo.a(info);
            this.__db.k();
        } finally {
            this.__db.e();
        }

        return id;
    }

    @Override
    public int delete( HistoryInfo info) {
        this.__db.b();
        this.__db.c();

        int count;
        try {
            count = 0 + this.__deletionAdapterOfHistoryInfo.a(info);
            this.__db.k();
        } finally {
            this.__db.e();
        }

        return count;
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        // Takes the shared prepared statement before the transaction; it must be returned in
        // finally or later calls cannot reuse it.
        f _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.c();

        try {
            // Runs the delete; an empty table simply removes nothing.
            _stmt.i();
            this.__db.k();
        } finally {
            this.__db.e();
            this.__preparedStmtOfDeleteAll.a(_stmt);
        }

    }

    @Override
    public List<HistoryInfo> getPage(int start, int limit) {
        // Example: start 20, limit 10 skips the 20 newest rows and returns the next 10.
        final v _statement = v.a("select * from historyinfo order by id desc limit?,?", 2);
        _statement.a(1, start);
        _statement.a(2, limit);
        this.__db.b();
        Cursor _cursor = androidx.room.b.b_2.a(this.__db, _statement, false);

        List<HistoryInfo> result;
        try {
            int _cursorIndexOfId = androidx.room.b.a_2.a(_cursor, "id");
            int _cursorIndexOfUrl = androidx.room.b.a_2.a(_cursor, "history_url");
            int _cursorIndexOfTitle = androidx.room.b.a_2.a(_cursor, "history_title");
            int _cursorIndexOfIcon = androidx.room.b.a_2.a(_cursor, "history_icon");
            int _cursorIndexOfTime = androidx.room.b.a_2.a(_cursor, "history_time");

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
            _cursor.close();
            _statement.b();
        }

        return result;
    }
}
