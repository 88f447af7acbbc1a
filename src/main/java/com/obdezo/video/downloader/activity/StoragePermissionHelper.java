/*
 * Handles the write-storage permission for the download path screen. If the permission is already
 * granted, it builds the folder list at once. Otherwise it requests the permission, then either
 * builds the list or shows a denial message depending on the result.
 */
package com.obdezo.video.downloader.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {

    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    static void requestStoragePermission(DownloadPathActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.initRecyclerView();
        } else {
            // Request code 0 must match the check in onPermissionResult, and the activity has to
            // pass its permission result on to that method.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }
    }

    static void onPermissionResult(DownloadPathActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.initRecyclerView();
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                activity.showStoragePermissionDenied();
            } else {
                activity.showPermissionNeverAskAgain();
            }
        }
    }
}
