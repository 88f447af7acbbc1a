/*
 * Dialog button that deletes one download task through the fragment's presenter. It uses the video
 * and list position captured when the dialog was built, and it does not check which button was
 * pressed.
 */
package com.obdezo.video.downloader.home;

import android.content.DialogInterface;

import com.obdezo.video.downloader.beans.VideoInfo;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DownloadProgressFragment holder;

    final VideoInfo video;

    final int position;

    ConfirmDeleteListener(DownloadProgressFragment holder, VideoInfo video, int position) {
        this.holder = holder;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.presenter.deleteTask(video, position);
    }
}
