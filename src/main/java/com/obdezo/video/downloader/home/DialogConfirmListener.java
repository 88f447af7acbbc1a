package com.obdezo.video.downloader.home;

import android.content.DialogInterface;

/**
 * Dialog button that goes on with the pending request through callback.a().
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {

    final WebFragment browser;

    final d.a.b_2 callback;

    DialogConfirmListener(WebFragment browser, d.a.b_2 callback) {
        this.browser = browser;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.a();
    }
}
