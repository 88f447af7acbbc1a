/*
 * Counterpart of DialogCancelListener: it holds the same kind of PermissionsDispatcher request.
 * The dialog and button index passed to onClick are ignored.
 */
package com.obdezo.video.downloader.home;

import android.content.DialogInterface;

/**
 * Dialog button that goes on with the pending request through callback.proceed().
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {

    final WebFragment browser;

    final permissions.dispatcher.PermissionRequest callback;

    DialogConfirmListener(WebFragment browser, permissions.dispatcher.PermissionRequest callback) {
        this.browser = browser;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.proceed();
    }
}
