/*
 * Keeps one process-wide Room database in the file downloader.db. It is built lazily from the
 * application context on the first getInstance call, and callers reach its four tables only
 * through the abstract DAO getters.
 */
package com.obdezo.video.downloader.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.obdezo.video.downloader.App;

public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase instance;

    /**
     * The method-level lock makes concurrent first calls build only one database. Every later call
     * still takes the lock before returning the cached instance.
     */
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = buildDatabase();
        }
        return instance;
    }

    private static AppDatabase buildDatabase() {
        return Room.databaseBuilder(App.getContext(), AppDatabase.class, "downloader.db").build();
    }

    public abstract BookMarkDao getBookMarkDao();

    public abstract HistoryDao getHistoryDao();

    public abstract TabDao getTabDao();

    public abstract VideoDao getVideoInfoDao();
}
