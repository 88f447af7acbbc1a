package com.obdezo.video.downloader;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.liulishuo.filedownloader.FileDownloader;
import com.obdezo.video.downloader.config.RemoteConfigHelper;
import com.obdezo.video.downloader.util.StatisticsUtils;

/**
 * The application: holds the process-wide instance and starts analytics, remote config and the
 * download engine before any screen runs.
 */
public class App extends Application {
    /**
     * Set in onCreate; null before the application has been created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance and getContext return this app to anything run from the calls
        // below.
        instance = this;
        StatisticsUtils.initAnalytics(this);
        FirebaseApp.initializeApp(this);
        RemoteConfigHelper.initRemoteConfig();
        // The download engine is set up here, once per process, before any screen uses it.
        FileDownloader.setupOnApplicationOnCreate(this);
    }
}
