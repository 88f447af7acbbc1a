/*
 * Handles the confirm button on the path picker. It returns the adapter's selected folder to the
 * caller and closes the screen, or shows a toast if no folder is selected.
 */
package com.obdezo.video.downloader.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obdezo.video.downloader.R;

class DownloadPathConfirmListener implements View.OnClickListener {
    private final DownloadPathActivity activity;

    DownloadPathConfirmListener(DownloadPathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String path = activity.adapter.getSelectedPath();
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.unselect_folder), Toast.LENGTH_SHORT).show();
        } else {
            // The returned path always ends with a slash: a selection of /sdcard/Movies comes back
            // as /sdcard/Movies/.
            path += "/";
            Intent intent = new Intent();
            intent.putExtra("path_intent", path);
            // The caller must match result code 1002 and the extra key path_intent to read the
            // path.
            activity.setResult(1002, intent);
            Toast.makeText(activity, activity.getResources().getString(R.string.setting_success), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
