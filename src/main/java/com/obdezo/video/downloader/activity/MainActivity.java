/*
 * Runs the main screen. A bottom navigation switches among the four pages in fragmentsByPosition.
 * Slot 0 holds the browser page of the current tab and stays null until setupTabs fills it. Tabs
 * and bookmarks are read off the main thread by MainDataLoader and handed to MainLoadConsumer on
 * the main thread. tabs and webFragments are parallel lists, and currentTabIndex points into both.
 * Changes to tabs and bookmarks update the in-memory lists at once and write the database through
 * TaskExecutor. The download listener, the EventBus registration and the load subscription are set
 * up in onCreate and released in onDestroy.
 */
package com.obdezo.video.downloader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.adapter.BookmarkAdapter;
import com.obdezo.video.downloader.adapter.PlaceholderAdapter;
import com.obdezo.video.downloader.adapter.TabListAdapter;
import com.obdezo.video.downloader.beans.BookMarkInfo;
import com.obdezo.video.downloader.beans.TabInfo;
import com.obdezo.video.downloader.beans.WebEvent;
import com.obdezo.video.downloader.config.RemoteConfigHelper;
import com.obdezo.video.downloader.db.AppDatabase;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.e.InterstitialAdHost;
import com.obdezo.video.downloader.home.DownloadFinishFragment;
import com.obdezo.video.downloader.home.DownloadProgressFragment;
import com.obdezo.video.downloader.home.MyFragment;
import com.obdezo.video.downloader.home.WebFragment;
import com.obdezo.video.downloader.util.DownloadManager;
import com.obdezo.video.downloader.util.TaskExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The main screen: four bottom pages (browser, downloading, downloaded, mine), browser tabs in a
 * drawer, bookmarks on the browser's start page, download badges and the interstitial ad.
 */
public class MainActivity extends BaseActivity implements InterstitialAdHost, View.OnClickListener,
        BookmarkAdapter.BookmarkActionListener, WebFragment.BookmarkCallback {
    static final String TAG = "MainActivity";

    /** Ids of the downloads running now: the downloading page's badge. */
    final Set<Integer> runningTaskIds = new HashSet<>();
    /** Ids of the downloads finished since the downloaded page was last opened: its badge. */
    final Set<Integer> finishedTaskIds = new HashSet<>();
    Badge progressBadge;
    Badge finishedBadge;
    /**
     * Index into fragmentsByPosition of the page in front; it starts at 0, the browser page.
     */
    int currentPage;
    /**
     * Slot 0 is replaced whenever the current tab changes, and it is null until setupTabs runs.
     * switchNavigationFragment skips null slots.
     */
    List<Fragment> fragmentsByPosition;
    InterstitialAd interstitialAd;
    /** Ad loads that failed in a row. */
    int adLoadFailureCount;
    /**
     * Parallel to webFragments: the page at index i shows tabs.get(i), so every add or remove must
     * touch both lists at the same index.
     */
    List<TabInfo> tabs;
    /**
     * Kept in stored order. recentBookmarks holds it reversed, and adapter positions index that
     * reversed copy, not this list.
     */
    List<BookMarkInfo> bookmarks;
    /**
     * Index into both tabs and webFragments; currentWebFragment reads it.
     */
    int currentTabIndex;
    /** The tab whose record is stored next by UpdateTabTask. */
    TabInfo tabToUpdate;

    private final List<WebFragment> webFragments = new ArrayList<>();
    /**
     * The list object the BookmarkAdapter is built on. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    private final List<BookMarkInfo> recentBookmarks = new ArrayList<>();
    private BookmarkAdapter bookmarkAdapter;
    private TabListAdapter tabListAdapter;
    private DrawerLayout drawerLayout;
    private RecyclerView tabList;
    private BottomNavigationView bottomNavigation;
    /**
     * Kept so that onDestroy can remove the same instance from DownloadManager.
     */
    private DownloadTaskListener downloadTaskListener;
    private Disposable loadDisposable;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        tabList = findViewById(R.id.rv_tabs);
        tabList.setLayoutManager(new LinearLayoutManager(this));
        // A placeholder until setupTabs installs the TabListAdapter. toggleDrawer calls
        // getAdapter() on this list, so the list must always have an adapter.
        tabList.setAdapter(new PlaceholderAdapter());
        findViewById(R.id.btn_tabs).setOnClickListener(this);
        findViewById(R.id.btn_new_tab).setOnClickListener(new NewTabClickListener(this));
        findViewById(R.id.btn_home).setOnClickListener(new HomeClickListener(this));

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        // Badges attach to the menu item views by position. Child 1 is the downloading page and
        // child 2 the downloaded page, the same indexes as in fragmentsByPosition.
        progressBadge = new QBadgeView(this).bindTarget(menuView.getChildAt(1));
        finishedBadge = new QBadgeView(this).bindTarget(menuView.getChildAt(2))
                .setOnDragStateChangedListener(new BadgeClearListener(this, 2));

        // The other three pages exist from the start; slot 0 waits for setupTabs.
        fragmentsByPosition = new ArrayList<>(Arrays.asList(null, DownloadProgressFragment.newInstance(),
                DownloadFinishFragment.newInstance(), MyFragment.newInstance()));
        downloadTaskListener = new DownloadTaskListener(this);
        // Registered here and removed in onDestroy. onWebEvent receives EventBus posts on the main
        // thread.
        DownloadManager.getInstance().addListener(downloadTaskListener);
        EventBus.getDefault().register(this);

        interstitialAd = new InterstitialAd(this);
        // The ad unit id is read from remote config once, when the screen is created.
        interstitialAd.setAdUnitId(RemoteConfigHelper.getStringValue("interstitial_ad"));
        interstitialAd.setAdListener(new MainAdListener(this));
        interstitialAd.loadAd(buildAdRequest());

        // MainDataLoader runs on the io scheduler, and its emission reaches MainLoadConsumer on
        // the main thread. The disposable is kept so onDestroy can cancel the load.
        loadDisposable = Observable.create(new MainDataLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainLoadConsumer(this));
    }

    AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    private WebFragment currentWebFragment() {
        // Returns null before setupTabs has added any page. After that, currentTabIndex must stay
        // within webFragments.
        return webFragments.isEmpty() ? null : webFragments.get(currentTabIndex);
    }

    /**
     * Shows the page at the index and hides the others; a page is added the first time it shows.
     */
    void switchNavigationFragment(int index) {
        currentPage = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentsByPosition.size(); i++) {
            Fragment fragment = fragmentsByPosition.get(i);
            // Skips empty slots, and skips pages that were never added when they are not the
            // target. Example: on the first switch to 1, slot 0 (added) is hidden, slot 1 is
            // added, and slots 2 and 3 are skipped.
            if (fragment == null || (i != index && !fragment.isAdded())) {
                continue;
            }
            if (i != index) {
                transaction.hide(fragment);
            } else if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.fl_container, fragment);
            }
        }
        // commitNow applies the change before returning, so later isAdded() checks see it.
        // Allowing state loss lets the commit run after the state has been saved.
        transaction.commitNowAllowingStateLoss();
    }

    /** Runs on the io thread: the bookmarks newest first, for the browser's start page. */
    void refreshRecentBookmarks() {
        // Copies before reversing, so the order of bookmarks itself is left unchanged.
        List<BookMarkInfo> newestFirst = new ArrayList<>(bookmarks);
        Collections.reverse(newestFirst);
        recentBookmarks.clear();
        recentBookmarks.addAll(newestFirst);
    }

    /**
     * Makes one browser page per stored tab, or a first blank tab, and shows the newest one.
     */
    void setupTabs() {
        // With no stored tabs, a blank tab is made and saved, so the screen always has at least
        // one tab.
        if (tabs.isEmpty()) {
            TabInfo tab = new TabInfo();
            tab.setTime(System.currentTimeMillis());
            tabs.add(tab);
            TaskExecutor.getInstance().execute(new SaveTabTask(this, tab));
        }
        // Picks the tab with the largest time. Only a strictly larger time replaces the choice, so
        // ties go to the earliest index: times 5, 9, 9 choose index 1.
        currentTabIndex = 0;
        for (int i = 0; i < tabs.size(); i++) {
            webFragments.add(newWebFragment(tabs.get(i)));
            if (tabs.get(i).getTime() > tabs.get(currentTabIndex).getTime()) {
                currentTabIndex = i;
            }
        }
        tabs.get(currentTabIndex).setSelected(true);
        tabListAdapter = new TabListAdapter(this, tabs);
        tabListAdapter.setTabActionListener(new MainTabListener(this));
        tabList.setAdapter(tabListAdapter);
        fragmentsByPosition.set(0, currentWebFragment());
        // The browser page is shown only if it is in front. Otherwise it is added the first time
        // the user selects it.
        if (currentPage == 0) {
            switchNavigationFragment(0);
        }
    }

    private WebFragment newWebFragment(TabInfo tab) {
        WebFragment fragment = WebFragment.newInstance(tab);
        fragment.setCallback(this);
        // A page made before the adapter exists gets none here; setupBookmarkAdapter hands the
        // adapter to every page later.
        if (bookmarkAdapter != null) {
            fragment.setDefaultListAdapter(bookmarkAdapter);
        }
        return fragment;
    }

    /**
     * Gives every browser page the list of recent bookmarks, made the first time.
     */
    void setupBookmarkAdapter(boolean notify) {
        if (bookmarkAdapter == null) {
            bookmarkAdapter = new BookmarkAdapter(this, recentBookmarks);
            bookmarkAdapter.setListener(this);
        }
        // Every existing page gets the same adapter instance, including pages made before it
        // existed.
        for (WebFragment fragment : webFragments) {
            fragment.setDefaultListAdapter(bookmarkAdapter);
        }
        if (notify) {
            bookmarkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks only this tab as selected and stamps it with the current time, which makes it the one
     * setupTabs picks on the next start. The record is written by UpdateTabTask, which reads
     * tabToUpdate.
     */
    void selectTab(TabInfo tab) {
        for (TabInfo other : tabs) {
            other.setSelected(other == tab);
        }
        tab.setTime(System.currentTimeMillis());
        tabToUpdate = tab;
        TaskExecutor.getInstance().execute(new UpdateTabTask(this));
    }

    void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Pages change their titles while the drawer is shut: its rows are rebound as it opens.
            tabList.getAdapter().notifyDataSetChanged();
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Shows the browser page of tab `to` in place of tab `from` (-1 when that one is gone).
     */
    void switchTab(int from, int to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After the next lines the old page is no longer in fragmentsByPosition, so
        // switchNavigationFragment cannot hide it. It is hidden here unless it is already gone, is
        // the same page, or was never added.
        if (from >= 0 && from != to && webFragments.get(from).isAdded()) {
            transaction.hide(webFragments.get(from));
        }
        currentTabIndex = to;
        fragmentsByPosition.set(0, currentWebFragment());
        transaction.commitNowAllowingStateLoss();
        // While another bottom page is in front, the new tab's page waits until the browser page
        // is chosen.
        if (currentPage == 0) {
            switchNavigationFragment(0);
        }
        tabListAdapter.notifyDataSetChanged();
    }

    void addTab() {
        TabInfo tab = new TabInfo();
        tab.setTime(System.currentTimeMillis());
        tabs.add(tab);
        // Added at the same index as its tab, which keeps the two lists parallel.
        webFragments.add(newWebFragment(tab));
        TaskExecutor.getInstance().execute(new InsertTabTask(this, tab));
        // selectTab runs first to mark the new tab and stamp its time. switchTab then moves from
        // the current index to the new last index.
        selectTab(tab);
        switchTab(currentTabIndex, tabs.size() - 1);
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Closes a tab: its page goes, its record is deleted, a neighbour shows in its place, and a
     * blank tab replaces the last one.
     */
    void deleteTab(final TabInfo tab, int position) {
        tabs.remove(position);
        WebFragment fragment = webFragments.remove(position);
        // A page that was never shown was never added, so only an added page needs removing from
        // the fragment manager.
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance().getTabDao().delete(tab);
            }
        });
        // When the last tab closes, the index is reset to 0 first. addTab then calls switchTab(0,
        // 0) on the new only page, and since from equals to, nothing is hidden.
        if (tabs.isEmpty()) {
            currentTabIndex = 0;
            addTab();
        } else if (position == currentTabIndex) {
            // The closed page is already gone, hence -1. The tab that slid into its index is
            // shown, or the new last tab if the closed one was last. Example: tabs A, B, C with C
            // current; closing C gives min(2, 1) = 1, so B.
            switchTab(-1, Math.min(position, tabs.size() - 1));
        } else {
            // Closing a tab before the current one shifts the current one down a place. Closing a
            // tab after it leaves the index unchanged.
            if (position < currentTabIndex) {
                currentTabIndex--;
            }
            tabListAdapter.notifyDataSetChanged();
        }
    }

    void resetCurrentTab() {
        currentWebFragment().resetPage();
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onClick(View v) {
        toggleDrawer();
    }

    @Override
    public void onBookmarkAdded(BookMarkInfo info) {
        // Appended in stored order; refreshRecentBookmarks then puts it first in recentBookmarks.
        bookmarks.add(info);
        refreshRecentBookmarks();
    }

    @Override
    public void onBookmarkClick(int position) {
        // The position is in recentBookmarks, the newest-first list the adapter shows.
        currentWebFragment().loadUrl(recentBookmarks.get(position).getUrl());
    }

    @Override
    public void onBookmarkMenuAction(int id, int position) {
        if (id == R.id.menu_bookmark_delete) {
            // Looked up by adapter position in recentBookmarks, then removed from bookmarks as the
            // first equal element.
            final BookMarkInfo bookmark = recentBookmarks.get(position);
            bookmarks.remove(bookmark);
            refreshRecentBookmarks();
            bookmarkAdapter.notifyDataSetChanged();
            // The database delete runs off the main thread, after the list has already changed on
            // screen.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    DatabaseManager.getBookMarkDaoInstance().deleteBookMark(bookmark);
                }
            });
        }
    }

    /**
     * A page to open in the browser, e.g. a download's web page or a history entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebEvent(WebEvent event) {
        // Selecting the browser item first brings the browser page to the front; the url then
        // loads in the current tab.
        bottomNavigation.setSelectedItemId(R.id.navigation_tab);
        currentWebFragment().loadUrl(event.getUrl());
    }

    /**
     * The interstitial is ready to show.
     */
    @Override
    public boolean isAdLoaded() {
        return interstitialAd.isLoaded();
    }

    /**
     * Shows the interstitial; closing it resumes what waited for it.
     */
    @Override
    public void showAd() {
        interstitialAd.show();
    }

    /**
     * Back closes the drawer, then goes back in the page, then returns to the browser page.
     */
    @Override
    public void onBackPressed() {
        WebFragment web = currentWebFragment();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (currentPage == 0 && web != null && web.canGoBack()) {
            web.goBack();
        } else if (currentPage != 0) {
            bottomNavigation.setSelectedItemId(R.id.navigation_tab);
        } else {
            // Only on the browser page with no page history does the default back leave the
            // screen.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a load still in progress, so nothing is delivered to this screen after it is
        // destroyed.
        loadDisposable.dispose();
        EventBus.getDefault().unregister(this);
        DownloadManager.getInstance().removeListener(downloadTaskListener);
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "MainPage";
    }
}
