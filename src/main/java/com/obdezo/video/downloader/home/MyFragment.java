/*
 * Builds the "mine" page: one grouped list of seven items, each with its own click listener object
 * that receives this fragment, plus two labels for download count and total file size. The remote
 * and local version codes are read when the view is created and used both for the update item's
 * red dot and by MineUpdateClickListener. Stats reload on every resume and every time the page is
 * unhidden, on an io thread, with results shown on the main thread by StatsConsumer, which reads
 * the count and size fields from this fragment.
 */
package com.obdezo.video.downloader.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdezo.video.downloader.App;
import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.config.RemoteConfigHelper;
import com.obdezo.video.downloader.util.AppUtils;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class MyFragment extends BaseFragment {
    /**
     * Null until initViews finds it at the end of view setup; StatsConsumer checks for that.
     */
    TextView downloadNumText;

    /**
     * Package-private so StatsConsumer can read them; it shows these fields rather than the value
     * the stats stream emits.
     */
    int downloadCount = 0;
    long fileSize;
    TextView fileSizeText;

    /**
     * Holds the stats subscriptions; created in onCreate, disposed and set to null in onDestroy.
     */
    private CompositeDisposable disposables;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    /**
     * remoteVersion stays 0 until initViews reads the app_version remote-config value;
     * localVersion is this package's version code from AppUtils. MineUpdateClickListener reads
     * both.
     */
    long remoteVersion = 0;
    long localVersion;

    @Override
    protected String getPageName() {
        return "MyFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the container only when absent, so an existing one is kept.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Items are created in one order but added to the section in another: history, download
     * method, praise, feedback, update, settings, about.
     */
    private void initViews(View rootView) {

        QMUIGroupListView mGroupListView = rootView.findViewById(R.id.groupListView);

        // Read here, once per view creation, so the red dot and the update listener use the same
        // values until the view is rebuilt.
        remoteVersion = RemoteConfigHelper.getLongValue("app_version");

        localVersion = AppUtils.getVersionCode(getActivity(), App.getInstance().getPackageName());

        QMUICommonListItemView downloadHistoryItem = mGroupListView.createItemView(getString(R.string.history_txt));
        downloadHistoryItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // 自定义图片
        Drawable historyDrawable = getResources().getDrawable(R.drawable.ic_visibility_black_24dp);
        downloadHistoryItem.setImageDrawable(historyDrawable);

        QMUICommonListItemView downloadMethodItem = mGroupListView.createItemView(getString(R.string.download_method));
        downloadMethodItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        //图片
        Drawable usingBookDrawable = getResources().getDrawable(R.drawable.ic_book_24dp);
        downloadMethodItem.setImageDrawable(usingBookDrawable);

        QMUICommonListItemView evaluationItem = mGroupListView.createItemView(getString(R.string.praise_txt));
        evaluationItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        Drawable reviewDrawable = getResources().getDrawable(R.drawable.ic_rate_review_black_24dp);
        evaluationItem.setImageDrawable(reviewDrawable);

        QMUICommonListItemView mineSettingItem = mGroupListView.createItemView(getString(R.string.setting));
        mineSettingItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        Drawable settingDrawable = getResources().getDrawable(R.drawable.ic_settings_black_24dp);
        mineSettingItem.setImageDrawable(settingDrawable);

        QMUICommonListItemView feedbackItem = mGroupListView.createItemView(getString(R.string.feed_back));
        feedbackItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        Drawable emailDrawable = getResources().getDrawable(R.drawable.ic_email_black_24dp);
        feedbackItem.setImageDrawable(emailDrawable);

        QMUICommonListItemView aboutItem = mGroupListView.createItemView(getString(R.string.about_us));
        aboutItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        Drawable aboutDrawable = getResources().getDrawable(R.drawable.ic_people_black_24dp);
        aboutItem.setImageDrawable(aboutDrawable);

        // The version name is only shown as the update item's detail text.
        String versionName = AppUtils.getAppVersionName();

        QMUICommonListItemView checkUpdateItem = mGroupListView.createItemView(getResources().getString(R.string.version_update));
        checkUpdateItem.setDetailText(versionName);
        checkUpdateItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // The dot appears only when the remote code is strictly higher, e.g. remote 14 over local
        // 13; equal values show none, matching the listener's toast case.
        if(remoteVersion > localVersion) {
            checkUpdateItem.setTipPosition(QMUICommonListItemView.TIP_POSITION_LEFT);

            checkUpdateItem.showRedDot(true);
        }
        Drawable updateDrawable = getResources().getDrawable(R.drawable.ic_system_update_black_24dp);
        checkUpdateItem.setImageDrawable(updateDrawable);

        // One untitled section holds all seven items; addTo puts it into the group list view.
        QMUIGroupListView.Section mGroupListSection = QMUIGroupListView.newSection(activity);
        mGroupListSection.setTitle("");
        mGroupListSection.addItemView(downloadHistoryItem, new HistoryClickListener(this));
        mGroupListSection.addItemView(downloadMethodItem, new DownloadMethodClickListener(this));
        mGroupListSection.addItemView(evaluationItem, new PraiseClickListener(this));
        mGroupListSection.addItemView(feedbackItem, new FeedbackClickListener(this));
        mGroupListSection.addItemView(checkUpdateItem, new MineUpdateClickListener(this));
        mGroupListSection.addItemView(mineSettingItem, new SettingsClickListener(this));
        mGroupListSection.addItemView(aboutItem, new AboutClickListener(this));
        mGroupListSection.addTo(mGroupListView);

        // These labels are looked up after the list is built; before that, StatsConsumer's null
        // checks skip them.
        fileSizeText = rootView.findViewById(R.id.fileSize_tv);
        downloadNumText = rootView.findViewById(R.id.downloadNum_tv);
    }


    /**
     * Loads the stats on the io scheduler and delivers them on the main thread; the disposable is
     * tracked so onDestroy() can cancel it.
     */
    private void loadStats() {
        // Each call adds a new subscription that stays tracked until it ends or onDestroy disposes
        // it; errors go to IgnoreErrorConsumer and leave the labels as they were.
        disposables.add(Observable.create(new StatsLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StatsConsumer(this), new IgnoreErrorConsumer(this)));
    }

    /**
     * Setting disposables to null means a later loadStats needs onCreate() to run again first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Reloads on every resume, so the labels are refreshed each time the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadStats();
    }

    /**
     * Refreshes whenever the page is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment shown again by a hide/show transaction gets this callback rather than
        // onResume, so stats are reloaded here too.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadStats();
        }
    }
}
