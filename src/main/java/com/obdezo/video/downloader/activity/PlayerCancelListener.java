/*
 * Dialog button listener that cancels the pending permission request it was given. The permissions
 * library then takes its denied path instead of asking the system.
 */
package com.obdezo.video.downloader.activity;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

class PlayerCancelListener implements DialogInterface.OnClickListener {
    private final PlayerActivity activity;
    private final PermissionRequest callback;

    PlayerCancelListener(PlayerActivity activity, PermissionRequest callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.cancel();
    }
}
