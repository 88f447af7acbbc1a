package com.obdezo.video.downloader.db;

import android.database.Cursor;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.v;
import androidx.room.w;

import com.obdezo.video.downloader.beans.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the videoinfo table. Every query reads all ten columns in the same order and maps
 * them onto a fresh VideoInfo.
 */
public final class VideoInfoDaoImpl implements VideoDao {
    private final RoomDatabase __db;

    private final c_2 __insertOnlyAdapterOfVideoInfo;
    private final c_2 __insertionAdapterOfVideoInfo;
    private final b_2 __deletionAdapterOfVideoInfo;
    private final b_2 __updateAdapterOfVideoInfo;
    private final w __preparedStmtOfDeleteAll;

    /**
     * All adapters and the prepared statement are built once here and reused for every call on
     * this DAO.
     */
    public VideoInfoDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertOnlyAdapterOfVideoInfo = new VideoInfoInsertOnlyAdapter(this, db);
        this.__insertionAdapterOfVideoInfo = new VideoInfoInsertionAdapter(this, db);
        this.__deletionAdapterOfVideoInfo = new VideoInfoDeletionAdapter(this, db);
        this.__updateAdapterOfVideoInfo = new VideoInfoUpdateAdapter(this, db);
        this.__preparedStmtOfDeleteAll = new VideoInfoDeleteAllStatement(this, db);
    }

    @Override
    public int updateAll(final List<VideoInfo> videos) {
        // Every write method runs the same sequence. It calls b() and c() before the work, k()
        // only after the work succeeds, and e() in finally, so e() runs even when the adapter
        // throws.
        __db.b();
        __db.c();
        // The running total starts at 0, so the method returns 0 when the list is empty and
        // nothing is affected.
        int _total = 0;
        try {
            _total += __deletionAdapterOfVideoInfo.a(videos);
            __db.k();
            return _total;
        } finally {
            __db.e();
        }
    }

    @Override
    public int delete(VideoInfo video) {
        __db.b();
        __db.c();
        int _total = 0;
        try {
            _total += __deletionAdapterOfVideoInfo.a(video);
            __db.k();
            return _total;
        } finally {
            __db.e();
        }


    }

    @Override
    public List<Long> insertAll(List<VideoInfo> videos) {
        __db.b();
        __db.c();
        try {
            // The returned list holds one value per entry in videos, in the same order.
            List<Long> _result = __insertionAdapterOfVideoInfo.a(videos);
            __db.k();
            return _result;
        } finally {
            __db.e();
        }
    }

    @Override
    public long count2() {
        // Only rows with status -3 are summed. The query always yields one row, so the else branch
        // covers an unexpected empty cursor.
        final String _sql = "select sum(size) from videoinfo where status=-3";
        final v _statement = v.a(_sql, 0);
        __db.b();
        // The cursor and the statement are both released in finally, including when reading a
        // column throws.
        final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
        try {
            if (_cursor.moveToFirst()) {
                final long _result = _cursor.getLong(0);
                return _result;
            } else {
                return 0;
            }
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public int update(VideoInfo video) {
        __db.b();
        __db.c();
        int _total = 0;
        try {
            _total += __updateAdapterOfVideoInfo.a(video);
            __db.k();
            return _total;
        } finally {
            __db.e();
        }
    }

    @Override
    public int deleteList(List<VideoInfo> videos) {
        __db.b();
        __db.c();
        int _total = 0;
        try {
            _total += __updateAdapterOfVideoInfo.a(videos);
            __db.k();
            return _total;
        } finally {
            __db.e();
        }
    }

    @Override
    public List<VideoInfo> getAll() {
        // This returns every row except those with status -3, which is the complement of the rows
        // count2() sums.
        final String _sql = "select * from videoinfo where status != -3";
        final v _statement = v.a(_sql, 0);
        __db.b();
        final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.room.b.a_2.a(_cursor, "id");
            final int _cursorIndexOfPageUrl = androidx.room.b.a_2.a(_cursor, "page_url");
            final int _cursorIndexOfVideoUrl = androidx.room.b.a_2.a(_cursor, "video_url");
            final int _cursorIndexOfName = androidx.room.b.a_2.a(_cursor, "name");
            final int _cursorIndexOfDuration = androidx.room.b.a_2.a(_cursor, "duration");
            final int _cursorIndexOfFilePath = androidx.room.b.a_2.a(_cursor, "file_path");
            final int _cursorIndexOfSize = androidx.room.b.a_2.a(_cursor, "size");
            final int _cursorIndexOfProgress = androidx.room.b.a_2.a(_cursor, "progress");
            final int _cursorIndexOfStatus = androidx.room.b.a_2.a(_cursor, "status");
            final int _cursorIndexOfStopByNetwork = androidx.room.b.a_2.a(_cursor, "stop_by_network");
            // The list is presized from the row count, so filling it never grows the backing
            // array.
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
                // Status and stop_by_network are read as short and then narrowed to byte. Any
                // stored value outside -128..127 wraps, so 200 would become -56.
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
            _statement.b();
        }
    }

    @Override
    public void deleteAll() {
        __db.b();
        // The statement is taken before c() and handed back in finally, so it is returned even
        // when i() throws.
        final f _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
            _stmt.i();
            __db.k();
        } finally {
            __db.e();
            __preparedStmtOfDeleteAll.a(_stmt);
        }
    }

    @Override
    public List<VideoInfo> getAllPending() {
        // Only rows with stop_by_network equal to 1 are returned, whatever their status.
        final String _sql = "select * from videoinfo where stop_by_network=1";
        final v _statement = v.a(_sql, 0);
        __db.b();
        final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.room.b.a_2.a(_cursor, "id");
            final int _cursorIndexOfPageUrl = androidx.room.b.a_2.a(_cursor, "page_url");
            final int _cursorIndexOfVideoUrl = androidx.room.b.a_2.a(_cursor, "video_url");
            final int _cursorIndexOfName = androidx.room.b.a_2.a(_cursor, "name");
            final int _cursorIndexOfDuration = androidx.room.b.a_2.a(_cursor, "duration");
            final int _cursorIndexOfFilePath = androidx.room.b.a_2.a(_cursor, "file_path");
            final int _cursorIndexOfSize = androidx.room.b.a_2.a(_cursor, "size");
            final int _cursorIndexOfProgress = androidx.room.b.a_2.a(_cursor, "progress");
            final int _cursorIndexOfStatus = androidx.room.b.a_2.a(_cursor, "status");
            final int _cursorIndexOfStopByNetwork = androidx.room.b.a_2.a(_cursor, "stop_by_network");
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
            _statement.b();
        }
    }

    @Override
    public List<VideoInfo> getByStatus(int status) {
        final String _sql = "select * from videoinfo where status=?";
        // The second argument gives the number of placeholders, and it must match the single ? in
        // _sql.
        final v _statement = v.a(_sql, 1);
        int _argIndex = 1;
        // Bind indexes are 1-based.
        _statement.a(_argIndex, status);
        __db.b();
        final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.room.b.a_2.a(_cursor, "id");
            final int _cursorIndexOfPageUrl = androidx.room.b.a_2.a(_cursor, "page_url");
            final int _cursorIndexOfVideoUrl = androidx.room.b.a_2.a(_cursor, "video_url");
            final int _cursorIndexOfName = androidx.room.b.a_2.a(_cursor, "name");
            final int _cursorIndexOfDuration = androidx.room.b.a_2.a(_cursor, "duration");
            final int _cursorIndexOfFilePath = androidx.room.b.a_2.a(_cursor, "file_path");
            final int _cursorIndexOfSize = androidx.room.b.a_2.a(_cursor, "size");
            final int _cursorIndexOfProgress = androidx.room.b.a_2.a(_cursor, "progress");
            final int _cursorIndexOfStatus = androidx.room.b.a_2.a(_cursor, "status");
            final int _cursorIndexOfStopByNetwork = androidx.room.b.a_2.a(_cursor, "stop_by_network");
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
            _statement.b();
        }
    }

    @Override
    public int deleteById(int status) {
        // count() always yields one row, so the else branch returning 0 covers only an empty
        // cursor.
        final String _sql = "select count(id) from videoinfo where status=?";
        final v _statement = v.a(_sql, 1);
        int _argIndex = 1;
        _statement.a(_argIndex, status);
        __db.b();
        final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
        try {
            if (_cursor.moveToFirst()) {
                final int _result = _cursor.getInt(0);
                return _result;
            } else {
                return 0;
            }
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public VideoInfo getByPageUrl(String videoUrl) {
        // This matches on video_url, not page_url, and only among rows with status -3.
        final String _sql = "select * from videoinfo where video_url =? and status = -3";
        final v _statement = v.a(_sql, 1);
        int _argIndex = 1;
        // A null URL is bound through a(index) instead of as a string. In SQL, "= NULL" never
        // matches, so a null URL finds no row.
        if (videoUrl == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, videoUrl);
        }
        __db.b();
        final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.room.b.a_2.a(_cursor, "id");
            final int _cursorIndexOfPageUrl = androidx.room.b.a_2.a(_cursor, "page_url");
            final int _cursorIndexOfVideoUrl = androidx.room.b.a_2.a(_cursor, "video_url");
            final int _cursorIndexOfName = androidx.room.b.a_2.a(_cursor, "name");
            final int _cursorIndexOfDuration = androidx.room.b.a_2.a(_cursor, "duration");
            final int _cursorIndexOfFilePath = androidx.room.b.a_2.a(_cursor, "file_path");
            final int _cursorIndexOfSize = androidx.room.b.a_2.a(_cursor, "size");
            final int _cursorIndexOfProgress = androidx.room.b.a_2.a(_cursor, "progress");
            final int _cursorIndexOfStatus = androidx.room.b.a_2.a(_cursor, "status");
            final int _cursorIndexOfStopByNetwork = androidx.room.b.a_2.a(_cursor, "stop_by_network");
            final VideoInfo _result;
            // Only the first matching row is used. When no row matches, the method returns null.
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
            _statement.b();
        }
    }

}
