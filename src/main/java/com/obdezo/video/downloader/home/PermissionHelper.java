/*
 * Puts the download dialog behind the storage write permission. requestStoragePermission shows the
 * dialog at once when the permission is held, shows a rationale when the system asks for one, and
 * otherwise requests it directly. handlePermissionResult maps the answer for request code 2 to the
 * dialog, the never-ask-again handler or the denied handler. The rationale callback either repeats
 * the request or reports a denial.
 */
package com.obdezo.video.downloader.home;

import android.Manifest;

import java.lang.ref.WeakReference;

final class PermissionHelper {
    /**
     * The same one-item array is used to check, explain and request, so all three always refer to
     * the same permission.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final class PermissionRequestCallback implements permissions.dispatcher.PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a destroyed fragment alive; once it is
         * cleared, proceed and cancel do nothing.
         */
        private final WeakReference<WebFragment> fragmentRef;

        private PermissionRequestCallback(WebFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void proceed() {
            WebFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                // Request code 2 must match the check in handlePermissionResult, or the answer is
                // ignored.
                fragment.requestPermissions(PermissionHelper.STORAGE_PERMISSIONS, 2);
            }
        }

        @Override
        public void cancel() {
            WebFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.onStorageDenied();
            }
        }
    }

    static void requestStoragePermission(WebFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), STORAGE_PERMISSIONS)) {
            fragment.showDownloadDialog();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, STORAGE_PERMISSIONS)) {
            fragment.showPermissionRationale(new PermissionRequestCallback(fragment));
        } else {
            fragment.requestPermissions(STORAGE_PERMISSIONS, 2);
        }
    }

    static void handlePermissionResult(WebFragment fragment, int requestCode, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == 2) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                fragment.showDownloadDialog();
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, STORAGE_PERMISSIONS)) {
                fragment.onStorageNeverAskAgain();
            } else {
                fragment.onStorageDenied();
            }
        }
    }
}
