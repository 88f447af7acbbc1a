package com.obdezo.video.downloader.activity;

import android.content.DialogInterface;

import d.a.b_2;

class PlayerConfirmListener implements DialogInterface.OnClickListener {
    private final PlayerActivity activity;
    private final b_2 callback;

    PlayerConfirmListener(PlayerActivity activity, b_2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        callback.a();
    }
}
