/*
 * Click listener that dismisses the YoutubeTipsDialog it holds, used for that dialog's cancel
 * view.
 */
package com.obdezo.video.downloader.f;

import android.view.View;

class TipsCancelClickListener implements View.OnClickListener {
    final YoutubeTipsDialog tipsDialog;

    TipsCancelClickListener(YoutubeTipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    @Override
    public void onClick(View v) {
        tipsDialog.dismiss();
    }
}
