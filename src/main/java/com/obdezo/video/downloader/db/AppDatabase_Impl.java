/*
 * Backs AppDatabase. createOpenHelper wires a RoomOpenHelper delegate that creates the four entity
 * tables and room_master_table at schema version 1, checks table shapes after a migration, and
 * hands the opened connection to the invalidation tracker. createInvalidationTracker names the
 * same four tables so observers learn of writes to them. clearAllTables empties all four in one
 * transaction, then checkpoints and vacuums the file. Each DAO getter builds its DAO once per
 * database object and returns that same instance afterwards.
 */
package com.obdezo.video.downloader.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The DAO fields are volatile so the unlocked first read in each getter sees a fully constructed
   * DAO. Each stays null until its getter is first called.
   */
  private volatile VideoDao videoInfoDao;

  private volatile TabDao tabDao;

  private volatile HistoryDao historyDao;

  private volatile BookMarkDao bookMarkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The first hash string passed after the
    // delegate equals the identity hash written into room_master_table by createAllTables, and the
    // open helper checks the stored value against these, so a schema change has to update both
    // places together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The VideoInfo id is a plain INTEGER primary key without AUTOINCREMENT, unlike
        // HistoryInfo and BookMarkInfo. Numeric columns are NOT NULL, while text columns accept
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoInfo` (`id` INTEGER NOT NULL, `page_url` TEXT, `video_url` TEXT, `name` TEXT, `duration` INTEGER NOT NULL, `file_path` TEXT, `size` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `status` INTEGER NOT NULL, `stop_by_network` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Tabs are keyed by the text column web_uuid rather than by a numeric id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TabInfo` (`web_uuid` TEXT NOT NULL, `web_title` TEXT, `web_url` TEXT, `web_icon` TEXT, `web_time` INTEGER NOT NULL, PRIMARY KEY(`web_uuid`))");
        // With AUTOINCREMENT, SQLite never hands out an id again after its row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `history_url` TEXT, `history_title` TEXT, `history_icon` TEXT, `history_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookMarkInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_title` TEXT, `book_url` TEXT, `book_icon` TEXT, `book_host` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one identity row, even if this runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31097483914621382e33d64573093795')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `VideoInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `TabInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `HistoryInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `BookMarkInfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the builder and is null when none were added.
        // They run in the order they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored, and the tracker is initialised on it, before any user callback
        // runs. This way a callback that queries already goes through a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrating. This schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Checks each table in turn: it builds the expected TableInfo, reads the live one with
        // TableInfo.read, and throws IllegalStateException with both on any mismatch. A Column is
        // given as name, type, notNull and primary-key position; for example, id is (INTEGER,
        // true, 1) and page_url is (TEXT, false, 0), where 0 means it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsVideoInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsVideoInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVideoInfo.put("page_url", new TableInfo.Column("page_url", "TEXT", false, 0));
        _columnsVideoInfo.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0));
        _columnsVideoInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsVideoInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsVideoInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
        _columnsVideoInfo.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsVideoInfo.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsVideoInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsVideoInfo.put("stop_by_network", new TableInfo.Column("stop_by_network", "INTEGER", true, 0));
        // The expected VideoInfo shape has no foreign keys and no indices, matching the CREATE
        // statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoInfo = new TableInfo("VideoInfo", _columnsVideoInfo, _foreignKeysVideoInfo, _indicesVideoInfo);
        final TableInfo _existingVideoInfo = TableInfo.read(_db, "VideoInfo");
        // Any difference in a column's type, nullability or key position between the expected and
        // the read table makes this comparison fail.
        if (!_infoVideoInfo.equals(_existingVideoInfo)) {
          throw new IllegalStateException("Migration didn't properly handle VideoInfo(com.obdezo.video.downloader.beans.VideoInfo).\n"
                  + " Expected:\n" + _infoVideoInfo + "\n"
                  + " Found:\n" + _existingVideoInfo);
        }
        // web_uuid is both NOT NULL and primary-key position 1, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTabInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsTabInfo.put("web_uuid", new TableInfo.Column("web_uuid", "TEXT", true, 1));
        _columnsTabInfo.put("web_title", new TableInfo.Column("web_title", "TEXT", false, 0));
        _columnsTabInfo.put("web_url", new TableInfo.Column("web_url", "TEXT", false, 0));
        _columnsTabInfo.put("web_icon", new TableInfo.Column("web_icon", "TEXT", false, 0));
        _columnsTabInfo.put("web_time", new TableInfo.Column("web_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabInfo = new TableInfo("TabInfo", _columnsTabInfo, _foreignKeysTabInfo, _indicesTabInfo);
        final TableInfo _existingTabInfo = TableInfo.read(_db, "TabInfo");
        if (!_infoTabInfo.equals(_existingTabInfo)) {
          throw new IllegalStateException("Migration didn't properly handle TabInfo(com.obdezo.video.downloader.beans.TabInfo).\n"
                  + " Expected:\n" + _infoTabInfo + "\n"
                  + " Found:\n" + _existingTabInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsHistoryInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsHistoryInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHistoryInfo.put("history_url", new TableInfo.Column("history_url", "TEXT", false, 0));
        _columnsHistoryInfo.put("history_title", new TableInfo.Column("history_title", "TEXT", false, 0));
        _columnsHistoryInfo.put("history_icon", new TableInfo.Column("history_icon", "TEXT", false, 0));
        _columnsHistoryInfo.put("history_time", new TableInfo.Column("history_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryInfo = new TableInfo("HistoryInfo", _columnsHistoryInfo, _foreignKeysHistoryInfo, _indicesHistoryInfo);
        final TableInfo _existingHistoryInfo = TableInfo.read(_db, "HistoryInfo");
        if (!_infoHistoryInfo.equals(_existingHistoryInfo)) {
          throw new IllegalStateException("Migration didn't properly handle HistoryInfo(com.obdezo.video.downloader.beans.HistoryInfo).\n"
                  + " Expected:\n" + _infoHistoryInfo + "\n"
                  + " Found:\n" + _existingHistoryInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsBookMarkInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsBookMarkInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBookMarkInfo.put("book_title", new TableInfo.Column("book_title", "TEXT", false, 0));
        _columnsBookMarkInfo.put("book_url", new TableInfo.Column("book_url", "TEXT", false, 0));
        _columnsBookMarkInfo.put("book_icon", new TableInfo.Column("book_icon", "TEXT", false, 0));
        _columnsBookMarkInfo.put("book_host", new TableInfo.Column("book_host", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookMarkInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookMarkInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookMarkInfo = new TableInfo("BookMarkInfo", _columnsBookMarkInfo, _foreignKeysBookMarkInfo, _indicesBookMarkInfo);
        final TableInfo _existingBookMarkInfo = TableInfo.read(_db, "BookMarkInfo");
        if (!_infoBookMarkInfo.equals(_existingBookMarkInfo)) {
          throw new IllegalStateException("Migration didn't properly handle BookMarkInfo(com.obdezo.video.downloader.beans.BookMarkInfo).\n"
                  + " Expected:\n" + _infoBookMarkInfo + "\n"
                  + " Found:\n" + _existingBookMarkInfo);
        }
      }
    }, "31097483914621382e33d64573093795", "38b11bc7388bfbb8332247b5fb004dff");
    // The file name comes from the configuration, which AppDatabase filled with downloader.db. The
    // open helper factory also comes from the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The database file is opened through this helper, and opening is when the delegate's create,
    // migrate and validate callbacks run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. Only the four
    // listed tables are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VideoInfo","TabInfo","HistoryInfo","BookMarkInfo");
  }

  @Override
  public void clearAllTables() {
    // Room's check throws when this is called on the main thread, unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VideoInfo`");
      _db.execSQL("DELETE FROM `TabInfo`");
      _db.execSQL("DELETE FROM `HistoryInfo`");
      _db.execSQL("DELETE FROM `BookMarkInfo`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception. Without setTransactionSuccessful having run, ending the
      // transaction rolls the deletes back.
      super.endTransaction();
      // The full checkpoint moves write-ahead-log pages into the main file before VACUUM compacts
      // it. VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BookMarkDao getBookMarkDao() {
    // Uses double-checked locking: the fast path reads the volatile field without a lock, and the
    // synchronized block on this database ensures at most one BookMarkDaoImpl is ever built per
    // database.
    if (bookMarkDao != null) {
      return bookMarkDao;
    } else {
      synchronized(this) {
        if(bookMarkDao == null) {
          bookMarkDao = new BookMarkDaoImpl(this);
        }
        return bookMarkDao;
      }
    }
  }

  @Override
  public HistoryDao getHistoryDao() {
    // Follows the same double-checked pattern as getBookMarkDao, for HistoryDaoImpl.
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  @Override
  public TabDao getTabDao() {
    // Follows the same double-checked pattern, for TabDaoImpl.
    if (tabDao != null) {
      return tabDao;
    } else {
      synchronized(this) {
        if(tabDao == null) {
          tabDao = new TabDaoImpl(this);
        }
        return tabDao;
      }
    }
  }

  @Override
  public VideoDao getVideoInfoDao() {
    // Follows the same double-checked pattern, for VideoInfoDaoImpl.
    if (videoInfoDao != null) {
      return videoInfoDao;
    } else {
      synchronized(this) {
        if(videoInfoDao == null) {
          videoInfoDao = new VideoInfoDaoImpl(this);
        }
        return videoInfoDao;
      }
    }
  }
}
