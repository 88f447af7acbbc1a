/*
 * Builds and refreshes the ongoing Android notification for one download task, on top of
 * FileDownloader's BaseNotificationItem. The constructor registers a silent, low-importance
 * channel and prepares both a tap intent to MainActivity and a reusable
 * NotificationCompat.Builder. Each later show call rewrites the builder's title, status text and
 * progress bar, then reposts under the item's id, so repeated calls update one notification
 * instead of adding new ones.
 */
package com.obdezo.video.downloader.beans;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.obdezo.video.downloader.App;
import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.activity.MainActivity;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.obdezo.video.downloader.util.Logger;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class NotificationLargeItem extends BaseNotificationItem {
    private static final String TAG = NotificationLargeItem.class.getSimpleName();

    /**
     * With this fixed request code and FLAG_UPDATE_CURRENT, every item shares and refreshes the
     * same PendingIntent to the main screen.
     */
    private static final int REQUEST_CODE_HOME = 17;
    /**
     * The builder and the channel made on Android O and later use this one id; if the two differ,
     * notifications on those versions are not shown.
     */
    private static final String CHANNEL_ID_PROGRESS = "download_progress";

    private NotificationCompat.Builder mBuilder;
    private PendingIntent mPendingIntent;

    public NotificationLargeItem(int id, String name, String desc) {
        super(id, name, desc);
        Logger.log(TAG, "download notification NotificationLargeItem construct: id=" + id + ",title=" + name + ",desc=" + desc);
        // The channel must exist before the first post on Android O and later; creating it again
        // for an existing id does not duplicate it.
        createNotificationChannel(getManager());
        Intent intent = new Intent(App.getContext(), MainActivity.class);
        mPendingIntent = PendingIntent
                .getActivity(App.getContext(), REQUEST_CODE_HOME, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder = new NotificationCompat.Builder(App.getContext(), CHANNEL_ID_PROGRESS);
        // Zero turns off the default sound, vibration and lights on versions without channels.
        mBuilder.setDefaults(0);
        mBuilder.setContentTitle(getTitle());
        mBuilder.setContentText(desc);
        mBuilder.setContentIntent(mPendingIntent);
        mBuilder.setColor(Color.parseColor("#FF7201"));
        mBuilder.setSmallIcon(R.mipmap.notification_progress_small_icon);
        mBuilder.setTicker(App.getContext().getText(R.string.download_progress_notification_downloading));
    }

    private static void createNotificationChannel(NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = App.getContext().getString(R.string.app_name);
            // Low importance posts the notification without sound, and lights and vibration are
            // also switched off here.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_PROGRESS, name, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public void show(boolean statusChanged, int status, boolean isShowProgress) {
        Logger.log(TAG, "progress notification show: statusChanged=" + statusChanged + ",status=" + status
                + ",isShowProgress=" + isShowProgress);
        // The status label is appended to the description, so a description plus the completed
        // string forms the text; statuses not listed leave the bare description.
        String text = getDesc();
        switch (status) {
            case FileDownloadStatus.completed:
                text += App.getContext().getString(R.string.download_progress_state_completed);
                break;
            case FileDownloadStatus.paused:
                text += App.getContext().getString(R.string.download_progress_state_paused);
                break;
            case FileDownloadStatus.error:
                text += App.getContext().getString(R.string.download_progress_state_connected_fail);
                break;
            case FileDownloadStatus.pending:
                text += App.getContext().getString(R.string.download_progress_state_pending);
                break;
            case FileDownloadStatus.progress:
                // Float division: 512 of 2048 bytes gives 25. A total of 0 yields infinity or NaN,
                // which the int cast turns into Integer.MAX_VALUE or 0.
                int percent = (int) (getSofar() * 100.0F / getTotal());
                text += App.getContext().getString(R.string.download_progress_notification_downloaded_progress, percent);
                break;
            case FileDownloadStatus.retry:
                text += App.getContext().getString(R.string.download_progress_state_retry);
                break;
            case FileDownloadStatus.connected:
                text += App.getContext().getString(R.string.download_progress_state_connected);
                break;
            case FileDownloadStatus.started:
                text += App.getContext().getString(R.string.download_progress_state_started);
                break;
            default:
                break;
        }
        mBuilder.setContentTitle(getTitle());
        mBuilder.setContentText(text);
        // A determinate bar out of 100 when progress is wanted, otherwise an indeterminate bar.
        if (isShowProgress) {
            int percent = (int) (getSofar() * 100.0F / getTotal());
            mBuilder.setProgress(100, percent, false);
        } else {
            mBuilder.setProgress(0, 0, true);
        }
        // Posting with the same id replaces this task's earlier notification.
        getManager().notify(getId(), mBuilder.build());
    }
}
