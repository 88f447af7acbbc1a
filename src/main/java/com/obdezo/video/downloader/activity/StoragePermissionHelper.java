package com.obdezo.video.downloader.activity;

import android.Manifest;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import d.a.c_2;

final class StoragePermissionHelper {

    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    static void requestStoragePermission(DownloadPathActivity activity) {
        if (c_2.a((Context) activity, PERMISSIONS)) {
            activity.initRecyclerView();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }
    }

    static void onPermissionResult(DownloadPathActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 0) {
            if (c_2.a(grantResults)) {
                activity.initRecyclerView();
            } else if (c_2.a(activity, PERMISSIONS)) {
                activity.showStoragePermissionDenied();
            } else {
                activity.showPermissionNeverAskAgain();
            }
        }
    }
}
