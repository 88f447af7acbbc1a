/*
 * Builds one QMUI group list of four rows. The location row opens DownloadPathActivity for a
 * result. The thread row picks one of five counts. The Wi-Fi switch saves to AppPrefs and posts a
 * WifiEvent. The cache row opens a multi-choice dialog whose labels show sizes. Sizes are measured
 * by CacheSizeSource on the io scheduler and delivered to CacheSizeObserver on the main thread.
 * Clearing runs ClearCacheSource the same way behind a loading dialog. disposables is created
 * before the first load starts and disposed in onDestroy.
 */
package com.obdezo.video.downloader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.WifiEvent;
import com.obdezo.video.downloader.util.AppPrefs;
import com.obdezo.video.downloader.util.AppUtils;
import com.obdezo.video.downloader.util.FileSizeFormatter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Settings: download folder, Wi-Fi only, download threads, and clearing the caches.
 */
public class SettingsActivity extends BaseSecondaryActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The request code onActivityResult matches for the folder picker.
     */
    private static final int REQUEST_DOWNLOAD_PATH = 1;

    CompositeDisposable disposables;
    QMUICommonListItemView clearCacheItem;
    QMUICommonListItemView threadCountItem;
    private QMUICommonListItemView locationItem;
    /**
     * Byte counts shown in cacheLabels. They are 0 until measured, so the first labels show sizes
     * formatted from 0.
     */
    volatile long historySize;
    volatile long webCacheSize;
    volatile long videoSize;
    /**
     * Rebuilt as a new array each time, in the order history, web cache, videos. The clear
     * dialog's checked indexes follow this order.
     */
    String[] cacheLabels;
    QMUITipDialog loadingDialog;
    QMUITipDialog.Builder loadingDialogBuilder;
    /**
     * Index of the saved count in threadCountValues. It is -1 when the saved value is not one of 1
     * to 5; a saved 8, for example, gives -1.
     */
    int threadCountIndex;
    String[] threadCountValues = {"1", "2", "3", "4", "5"};

    public static void start(Context context) {
        // A null context opens nothing.
        if (context != null) {
            context.startActivity(new Intent(context, SettingsActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        QMUIGroupListView groupListView = findViewById(R.id.groupListView);

        // The path goes under its title, and the row grows to show all of it.
        locationItem = groupListView.createItemView(null, getString(R.string.setting_download_location),
                AppUtils.getDownloadLocation(), QMUICommonListItemView.VERTICAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same vertical padding above and below keeps the taller two-line row even.
        int padding = getResources().getDimensionPixelSize(R.dimen.dp10);
        locationItem.setPadding(locationItem.getPaddingLeft(), padding, locationItem.getPaddingRight(), padding);

        QMUICommonListItemView wifiItem = groupListView.createItemView(getString(R.string.setting_only_wifi));
        wifiItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        // Wi-Fi only defaults to on when it has never been saved.
        wifiItem.getSwitch().setChecked(AppPrefs.getInstance().getBoolean("key_is_only_wifi", true));
        wifiItem.getSwitch().setOnCheckedChangeListener(this);

        // Defaults to 3 when unsaved. It becomes a string so it can be found among
        // threadCountValues: 3 gives index 2.
        String threadCount = String.valueOf(AppPrefs.getInstance().getInt("key_max_network_thread_count", 3));
        threadCountIndex = Arrays.asList(threadCountValues).indexOf(threadCount);
        threadCountItem = groupListView.createItemView(getString(R.string.setting_thread_count));
        threadCountItem.setDetailText(threadCount);
        threadCountItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        clearCacheItem = groupListView.createItemView(getString(R.string.setting_clear_cache));
        // Labels exist before any measurement finishes, so the dialog can open at once.
        updateCacheLabels();

        QMUIGroupListView.newSection(this)
                .addItemView(locationItem, this)
                .addItemView(wifiItem, null)
                .addItemView(threadCountItem, this)
                .addItemView(clearCacheItem, this)
                .addTo(groupListView);

        disposables = new CompositeDisposable();
        // CacheSizeSource runs on the io scheduler, and CacheSizeObserver receives its results on
        // the main thread.
        Observable.create(new CacheSizeSource(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CacheSizeObserver(this));
    }

    /**
     * Runs on the io thread too: it only rebuilds the labels, with the sizes measured so far.
     */
    void updateCacheLabels() {
        cacheLabels = new String[]{
                getString(R.string.cache_history, FileSizeFormatter.formatFileSize(historySize)),
                getString(R.string.cache_web, FileSizeFormatter.formatFileSize(webCacheSize)),
                getString(R.string.cache_videos, FileSizeFormatter.formatFileSize(videoSize))};
    }

    void clearCache(int[] checkedIndexes) {
        loadingDialogBuilder = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        loadingDialog = loadingDialogBuilder.create();
        loadingDialog.show();
        // Runs on the io scheduler while the loading dialog shows. The indexes follow cacheLabels:
        // 0 history, 1 web cache, 2 videos.
        Observable.create(new ClearCacheSource(this, checkedIndexes))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClearCacheObserver(this));
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by identity. The Wi-Fi row was added with no click listener; its
        // switch is handled by onCheckedChanged.
        if (v == locationItem) {
            startActivityForResult(new Intent(this, DownloadPathActivity.class), REQUEST_DOWNLOAD_PATH);
        } else if (v == threadCountItem) {
            // Opens with the saved count checked.
            new QMUIDialog.CheckableDialogBuilder(this)
                    .setCheckedIndex(threadCountIndex)
                    .addItems(threadCountValues, new NetworkThreadClickListener(this))
                    .show();
        } else if (v == clearCacheItem) {
            QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(this)
                    .addItems(cacheLabels, null);
            builder.addAction(android.R.string.cancel, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.addAction(R.string.dialog_ok, new SettingsDialogCallback(this, builder));
            builder.show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saved before posting, so a subscriber that reads AppPrefs sees the new value.
        AppPrefs.getInstance().putBoolean("key_is_only_wifi", isChecked);
        EventBus.getDefault().post(new WifiEvent(isChecked));
    }

    /**
     * The folder picker answers with result code 1002 and the folder, ending with "/".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including backing out of the picker, leaves the saved folder
        // unchanged.
        if (requestCode == REQUEST_DOWNLOAD_PATH && resultCode == 1002 && data != null) {
            String path = data.getStringExtra("path_intent");
            // The setting and the row's text are updated together, so the row shows the saved
            // path.
            AppPrefs.getInstance().putString("download_location", path);
            locationItem.setDetailText(path);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the subscriptions held in disposables when the screen goes.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "SettingsActivity";
    }
}
