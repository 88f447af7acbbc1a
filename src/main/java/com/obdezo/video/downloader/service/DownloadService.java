/*
 * Starts downloads from a list passed in an Intent. startDownload packs the list as a parcelable
 * extra and starts the service, and onStartCommand unpacks it and hands it to the DownloadManager
 * singleton. The service keeps no state of its own.
 */
package com.obdezo.video.downloader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.obdezo.video.downloader.beans.DownloadInfo;
import com.obdezo.video.downloader.util.DownloadManager;

import java.util.ArrayList;

/**
 * Receives the videos chosen for download and hands them to the DownloadManager.
 */
public class DownloadService extends Service {
    private static final String EXTRA_DOWNLOAD_INFOS = "download_infos";

    public static void startDownload(Context context, ArrayList<DownloadInfo> downloadInfos) {
        context.startService(new Intent(context, DownloadService.class)
                .putParcelableArrayListExtra(EXTRA_DOWNLOAD_INFOS, downloadInfos));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra gives null, and then no download is started.
        ArrayList<DownloadInfo> downloadInfos = intent == null ? null : intent.getParcelableArrayListExtra(EXTRA_DOWNLOAD_INFOS);
        if (downloadInfos != null) {
            DownloadManager.getInstance().startDownloads(downloadInfos);
        }
        // If the process is killed, the system does not recreate the service to redeliver this
        // command.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind, so the service is reached only through startService.
        return null;
    }
}
