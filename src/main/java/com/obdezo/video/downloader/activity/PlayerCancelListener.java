package com.obdezo.video.downloader.activity;

import android.content.DialogInterface;

import d.a.b_2;

class PlayerCancelListener implements DialogInterface.OnClickListener {
    private final PlayerActivity activity;
    private final b_2 callback;

    PlayerCancelListener(PlayerActivity activity, b_2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        callback.cancel();
    }
}
