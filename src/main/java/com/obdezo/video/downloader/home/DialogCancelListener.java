/*
 * Dialog button that declines a pending PermissionsDispatcher request by calling cancel on it. The
 * request is fixed when the listener is built.
 */
package com.obdezo.video.downloader.home;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final WebFragment browser;

    final permissions.dispatcher.PermissionRequest callback;

    DialogCancelListener(WebFragment browser, permissions.dispatcher.PermissionRequest callback) {
        this.browser = browser;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.cancel();
    }
}
