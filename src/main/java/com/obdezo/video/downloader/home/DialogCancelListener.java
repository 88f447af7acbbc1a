package com.obdezo.video.downloader.home;

import android.content.DialogInterface;

/**
 * Dialog button that cancels the pending request held in callback.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {

    final WebFragment browser;

    final d.a.b_2 callback;

    DialogCancelListener(WebFragment browser, d.a.b_2 callback) {
        this.browser = browser;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.cancel();
    }
}
