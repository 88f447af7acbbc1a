/*
 * Plays a video in a VideoView with the platform media controller. The path comes from the
 * intent's extra, or for a VIEW intent from the URI resolved by AppUtils.getMediaPath. The screen
 * never calls handleIntent itself: onCreate and onNewIntent hand the intent to StoragePermissions.
 * onRequestPermissionsResult forwards the grant results there too.
 */
package com.obdezo.video.downloader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.util.AppUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import permissions.dispatcher.PermissionRequest;

/**
 * Plays a downloaded video, or one another app hands over with a VIEW intent, once storage may be
 * read.
 */
public class PlayerActivity extends BaseActivity {
    private static final String EXTRA_VIDEO_PATH = "video_path";

    OrientationUtils orientationUtils;
    private VideoView videoView;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PlayerActivity.class).putExtra(EXTRA_VIDEO_PATH, path);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The player grows out of the tapped view, when there is one.
     */
    public static void start(Activity activity, String path, View view) {
        Intent intent = new Intent(activity, PlayerActivity.class).putExtra(EXTRA_VIDEO_PATH, path);
        // Scales up from the view's own bounds, 0,0 to its width and height. With no view the
        // activity starts without an animation.
        Bundle options = view == null ? null : ActivityOptionsCompat
                .makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        ActivityCompat.startActivity(activity, intent, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        orientationUtils = new OrientationUtils(this);
        findViewById(R.id.iv_back).setOnClickListener(new PlayerBackClickListener(this));
        findViewById(R.id.iv_fullscreen).setOnClickListener(new PlayerResolveClickListener(this));
        StoragePermissions.requestStoragePermission(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent() calls return it rather than the first one.
        setIntent(intent);
        StoragePermissions.requestStoragePermission(this, intent);
    }

    void handleIntent(Intent intent) {
        // A VIEW intent carries a URI from another app, which is turned into a path. Intents from
        // start() carry the path as an extra.
        String path = Intent.ACTION_VIEW.equals(intent.getAction())
                ? AppUtils.getMediaPath(this, intent.getData())
                : intent.getStringExtra(EXTRA_VIDEO_PATH);
        videoView.setVideoPath(path);
        videoView.start();
    }

    void showStoragePermissionRationale(PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_storage_rationale)
                .setPositiveButton(R.string.dialog_ok, new PlayerConfirmListener(this, request))
                .setNegativeButton(android.R.string.cancel, new PlayerCancelListener(this, request))
                .show();
    }

    void onStoragePermissionDenied() {
        Toast.makeText(this, R.string.permission_storage_denied, Toast.LENGTH_SHORT).show();
    }

    void onStoragePermissionNeverAskAgain() {
        Toast.makeText(this, R.string.permission_storage_never_ask_again, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the platform default runs, the request code and grant results go to
        // StoragePermissions.
        StoragePermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public String getPageName() {
        return "PlayerActivity";
    }
}
