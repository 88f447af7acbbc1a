/*
 * Reads and writes rows of the videoinfo table for VideoInfo objects through the RoomDatabase held
 * in __db. Write methods pass entities to one of the adapters built in the constructor, and each
 * call runs inside its own transaction, so a list operation commits or rolls back as a whole. Read
 * methods acquire a pooled RoomSQLiteQuery, bind any argument, run it through DBUtil.query, and in
 * finally close the cursor and release the query. Status -3 splits the rows: sumCompletedSize and
 * getCompletedByVideoUrl take only those rows, and getUnfinished takes all the others.
 */
package com.obdezo.video.downloader.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.obdezo.video.downloader.beans.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public final class VideoInfoDaoImpl implements VideoDao {
    /**
     * Every method in this class reads or writes through this one database, including its
     * transaction calls.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertOnlyAdapterOfVideoInfo;
    /**
     * Used by insertAll.
     */
    private final EntityInsertionAdapter __insertionAdapterOfVideoInfo;
    /**
     * Used by delete and deleteList.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVideoInfo;
    /**
     * Used by update and updateAll.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfVideoInfo;
    /**
     * Reusable statement behind deleteAll, taken with acquire() and handed back with release() on
     * each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Each adapter and the delete-all statement gets this DAO and the same database instance, so
     * their work runs inside the transactions these methods open on __db.
     */
    public VideoInfoDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertOnlyAdapterOfVideoInfo = new VideoInsertAdapter(this, db);
        this.__insertionAdapterOfVideoInfo = new VideoInsertOrReplaceAdapter(this, db);
        this.__deletionAdapterOfVideoInfo = new VideoDeleteAdapter(this, db);
        this.__updateAdapterOfVideoInfo = new VideoUpdateAdapter(this, db);
        this.__preparedStmtOfDeleteAll = new VideoDeleteAllQuery(this, db);
    }

    @Override
    public int updateAll(final List<VideoInfo> videos) {
        // Every write method runs the same sequence: assertNotSuspendingTransaction() and
        // beginTransaction() first, setTransactionSuccessful() only after the work succeeds, and
        // endTransaction() in finally, so it runs even when the adapter throws.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        int _total = 0;
        try {
            // handleMultiple applies the adapter to each element and adds up the affected-row
            // counts. If it throws part way through, setTransactionSuccessful is skipped, so
            // endTransaction rolls back the elements already written: with five videos, the first
            // two changes are undone if the third fails.
            _total += __updateAdapterOfVideoInfo.handleMultiple(videos);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(VideoInfo video) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        int _total = 0;
        try {
            // handle() returns the affected-row count for this one entity, and that count is what
            // delete returns.
            _total += __deletionAdapterOfVideoInfo.handle(video);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }


    }

    @Override
    public List<Long> insertAll(List<VideoInfo> videos) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row ids the insert produced, one per element; an empty input list gives
            // an empty id list and commits an empty transaction.
            List<Long> _result = __insertionAdapterOfVideoInfo.insertAndReturnIdsList(videos);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long sumCompletedSize() {
        // SUM adds the size of every matching row, e.g. completed rows of size 100 and 250 give
        // 350.
        final String _sql = "select sum(size) from videoinfo where status=-3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
            // An aggregate query with no GROUP BY yields one row, so the value comes from column 0
            // of that row; the else branch returns 0 only when no row comes back at all.
            if (_cursor.moveToFirst()) {
                final long _result = _cursor.getLong(0);
                return _result;
            } else {
                return 0;
            }
        } finally {
            _cursor.close();
            // release() returns the query object to RoomSQLiteQuery's pool for reuse, so it is not
            // used again after this point.
            _statement.release();
        }
    }

    @Override
    public int update(VideoInfo video) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        int _total = 0;
        try {
            // Same transaction sequence as updateAll for a single entity; the result is the row
            // count handle() reports.
            _total += __updateAdapterOfVideoInfo.handle(video);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteList(List<VideoInfo> videos) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        int _total = 0;
        try {
            // As in updateAll, a failure on any element rolls back the deletions of earlier
            // elements in the list.
            _total += __deletionAdapterOfVideoInfo.handleMultiple(videos);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<VideoInfo> getUnfinished() {
        // This returns every row except those with status -3, which is the complement of the rows
        // sumCompletedSize() sums.
        final String _sql = "select * from videoinfo where status != -3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the column order of select *. A missing column makes
            // getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
            final int _cursorIndexOfVideoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStopByNetwork = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stop_by_network");
            // The list is sized from getCount(), so it need not grow. No matching rows gives an
            // empty list, not null.
            final List<VideoInfo> _result = new ArrayList<VideoInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoInfo _item;
                _item = new VideoInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPageUrl;
                _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
                _item.setPageUrl(_tmpPageUrl);
                final String _tmpVideoUrl;
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                _item.setVideoUrl(_tmpVideoUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.setFilePath(_tmpFilePath);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpProgress;
                _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                final byte _tmpStatus;
                // The status column is read as a short and narrowed to byte, so only values from
                // -128 to 127 keep their value; 200, for example, becomes -56.
                _tmpStatus = (byte) _cursor.getShort(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final byte _tmpStopByNetwork;
                // Narrowed to byte in the same way as status.
                _tmpStopByNetwork = (byte) _cursor.getShort(_cursorIndexOfStopByNetwork);
                _item.setStopByNetwork(_tmpStopByNetwork);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction() and handed back in finally, so it is
        // returned even when executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The affected-row count returned here is discarded, so deleteAll gives callers no
            // count.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // The transaction ends before the statement is handed back, and both steps run even if
            // the delete throws.
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<VideoInfo> getStoppedByNetwork() {
        // Only rows whose value is exactly 1 match; 0 or any other value is left out.
        final String _sql = "select * from videoinfo where stop_by_network=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
            // The cursor is mapped to VideoInfo exactly as in getUnfinished; only the WHERE clause
            // differs.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
            final int _cursorIndexOfVideoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStopByNetwork = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stop_by_network");
            final List<VideoInfo> _result = new ArrayList<VideoInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoInfo _item;
                _item = new VideoInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPageUrl;
                _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
                _item.setPageUrl(_tmpPageUrl);
                final String _tmpVideoUrl;
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                _item.setVideoUrl(_tmpVideoUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.setFilePath(_tmpFilePath);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpProgress;
                _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                final byte _tmpStatus;
                _tmpStatus = (byte) _cursor.getShort(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final byte _tmpStopByNetwork;
                _tmpStopByNetwork = (byte) _cursor.getShort(_cursorIndexOfStopByNetwork);
                _item.setStopByNetwork(_tmpStopByNetwork);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VideoInfo> getByStatus(int status) {
        final String _sql = "select * from videoinfo where status=?";
        // The second argument is the number of bind slots, here one for the ? above; bind indices
        // start at 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int status is widened to long for binding, and an int cannot be null, so no null
        // case is needed here.
        _statement.bindLong(_argIndex, status);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
            // The row mapping matches getUnfinished, so a status outside the byte range reads back
            // wrapped here too.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
            final int _cursorIndexOfVideoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStopByNetwork = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stop_by_network");
            final List<VideoInfo> _result = new ArrayList<VideoInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoInfo _item;
                _item = new VideoInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPageUrl;
                _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
                _item.setPageUrl(_tmpPageUrl);
                final String _tmpVideoUrl;
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                _item.setVideoUrl(_tmpVideoUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.setFilePath(_tmpFilePath);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpProgress;
                _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                final byte _tmpStatus;
                _tmpStatus = (byte) _cursor.getShort(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final byte _tmpStopByNetwork;
                _tmpStopByNetwork = (byte) _cursor.getShort(_cursorIndexOfStopByNetwork);
                _item.setStopByNetwork(_tmpStopByNetwork);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByStatus(int status) {
        // count(id) counts the matching rows whose id is not null, in a single result row. For
        // example, three rows with status 2 make countByStatus(2) return 3.
        final String _sql = "select count(id) from videoinfo where status=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, status);
        // The assertion comes after binding but before the query runs, so a call from a suspending
        // transaction throws before the database is read.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
            if (_cursor.moveToFirst()) {
                final int _result = _cursor.getInt(0);
                return _result;
            } else {
                return 0;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public VideoInfo getCompletedByVideoUrl(String videoUrl) {
        // Only rows with status -3 are matched.
        final String _sql = "select * from videoinfo where video_url =? and status = -3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null URL is bound through bindNull(index) instead of as a string. In SQL, "= NULL" never
        // matches, so a null URL finds no row.
        if (videoUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, videoUrl);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
            final int _cursorIndexOfVideoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStopByNetwork = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stop_by_network");
            final VideoInfo _result;
            // Only the first row is mapped. With no ORDER BY, SQLite decides which of several
            // completed rows sharing this URL comes first, and no match returns null.
            if (_cursor.moveToFirst()) {
                _result = new VideoInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpPageUrl;
                _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
                _result.setPageUrl(_tmpPageUrl);
                final String _tmpVideoUrl;
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                _result.setVideoUrl(_tmpVideoUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _result.setFilePath(_tmpFilePath);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setSize(_tmpSize);
                final long _tmpProgress;
                _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                _result.setProgress(_tmpProgress);
                final byte _tmpStatus;
                _tmpStatus = (byte) _cursor.getShort(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final byte _tmpStopByNetwork;
                _tmpStopByNetwork = (byte) _cursor.getShort(_cursorIndexOfStopByNetwork);
                _result.setStopByNetwork(_tmpStopByNetwork);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
