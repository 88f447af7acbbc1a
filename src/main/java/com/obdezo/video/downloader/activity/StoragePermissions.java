/*
 * Runs the read-external-storage permission flow for PlayerActivity with request code 1.
 * requestStoragePermission handles the intent at once if access is held; otherwise it keeps a
 * PendingStartCallback in a static field and either shows the activity's rationale or asks the
 * system directly. handlePermissionResult must receive the activity's permission result. On
 * success it grants the pending callback; on denial it picks the never-ask-again or denied
 * handler. It clears the pending callback after any code-1 result.
 */
package com.obdezo.video.downloader.activity;

import android.Manifest;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class StoragePermissions {

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Holds at most one pending request; a second request replaces it, and handlePermissionResult
     * sets it to null.
     */
    private static GrantableRequest pendingCallback;

    static void requestStoragePermission(PlayerActivity activity, Intent newIntent) {

        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            // We already have permission, so proceed immediately
            activity.handleIntent(newIntent);
        } else {
            pendingCallback = new PendingStartCallback(activity, newIntent);
            // The callback goes to the activity; its proceed asks the system for the permission
            // and its cancel reports a denial.
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                activity.showStoragePermissionRationale(pendingCallback);
            } else {
                ActivityCompat.requestPermissions(activity, storagePermissions, 1);
            }
        }
    }

    static void handlePermissionResult(PlayerActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (null != pendingCallback) {
                    pendingCallback.grant();
                }
            } else {
                boolean shouldShowRationale = PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions);
                // After a denial, a false rationale result is treated as never ask again.
                if (!shouldShowRationale) {
                    activity.onStoragePermissionNeverAskAgain();
                } else {
                    activity.onStoragePermissionDenied();
                }
            }
            pendingCallback = null;
        }
    }

    private static final class PendingStartCallback implements GrantableRequest {

        /**
         * A weak reference keeps a pending request from holding the activity; each method returns
         * quietly once the reference is cleared.
         */
        private final WeakReference<PlayerActivity> activityRef;
        private final Intent intent;

        private PendingStartCallback(PlayerActivity activity, Intent intent) {
            activityRef = new WeakReference<>(activity);
            this.intent = intent;
        }

        @Override
        public void proceed() {
            PlayerActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }

            ActivityCompat.requestPermissions(activity, storagePermissions, 1);
        }

        @Override
        public void grant() {
            PlayerActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }

            activity.handleIntent(intent);
        }

        @Override
        public void cancel() {
            PlayerActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }

            activity.onStoragePermissionDenied();
        }
    }
}
