package com.obdezo.video.downloader.activity;

/**
 * Base of the secondary screens opened from the main screen; page reporting as in BaseActivity.
 */
public abstract class BaseSecondaryActivity extends BaseActivity {
}
