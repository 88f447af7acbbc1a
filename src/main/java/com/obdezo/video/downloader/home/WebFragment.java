package com.obdezo.video.downloader.home;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.adapter.HistoryAutoCompleteAdapter;
import com.obdezo.video.downloader.beans.BookMarkInfo;
import com.obdezo.video.downloader.beans.DownloadInfo;
import com.obdezo.video.downloader.beans.HistoryInfo;
import com.obdezo.video.downloader.beans.HotWordInfo;
import com.obdezo.video.downloader.beans.TabInfo;
import com.obdezo.video.downloader.config.RemoteConfigHelper;
import com.obdezo.video.downloader.f.NoDownloadDialog;
import com.obdezo.video.downloader.f.YoutubeTipsDialog;
import com.obdezo.video.downloader.util.AppUtils;
import com.obdezo.video.downloader.util.DomainSuffixUtils;
import com.obdezo.video.downloader.util.KeyboardUtil;
import com.obdezo.video.downloader.util.Logger;
import com.obdezo.video.downloader.util.TaskExecutor;
import com.obdezo.video.downloader.util.UrlUtils;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The browser page of one tab: an address bar that hides while the page scrolls, the page itself
 * (or a default page with hot words and recent bookmarks while the tab has no address), and a
 * download button that lights up when the page loads a video.
 */
public class WebFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener,
        SwipeRefreshLayout.OnChildScrollUpCallback {

    static final String TAG = "WebFragment";
    private static final String ARG_TAB = "tab";
    /** Length of the address bar's hide and show animations. */
    static final long TOOLBAR_ANIM_MS = 250;

    /**
     * Told when the bookmark button saved the page, so the owner of the bookmark list can add it.
     */
    public interface BookmarkCallback {
        void onBookmarkAdded(BookMarkInfo info);
    }

    /**
     * Null until setCallback is called.
     */
    BookmarkCallback callback;
    TabInfo tabInfo;
    /** Read on io threads by VideoProbeTask and BookmarkSaveTask. */
    volatile String currentUrl;
    /** Starts empty, never null: VideoProbeTask builds file names from it. */
    volatile String pageTitle = "";
    /** The address bar is expanded. */
    boolean toolbarExpanded = true;
    /** A show animation of the address bar is running. */
    boolean toolbarShowing;
    /** A hide animation of the address bar is running. */
    boolean toolbarHiding;
    /** The measured height of the address bar in px; 0 until it is first hidden. */
    int toolbarHeight;
    boolean urlLoaded;
    boolean loading;
    /** Videos found on this page, newest first; filled on io threads. */
    final List<DownloadInfo> downloadInfos = new CopyOnWriteArrayList<>();
    /** URLs of this page already handed to parseUrl, so each is probed once. */
    final Set<String> probedUrls = Collections.synchronizedSet(new HashSet<String>());

    View toolbar;
    ProgressBar progressBar;
    ImageView actionImage;
    AutoCompleteTextView urlInput;
    FloatingActionButton fabDownload;
    AnimationDrawable loadingAnimation;
    SwipeRefreshLayout swipeRefresh;
    ViewGroup webContainer;
    TouchScrollWebView webView;
    View defaultPage;
    RecyclerView defaultList;
    RecyclerView.Adapter defaultListAdapter;
    HistoryAutoCompleteAdapter historyAdapter;
    /** The URL last written to history: each page load reports it twice (title, then finish). */
    String lastSavedUrl;
    /**
     * Created in onCreate and disposed in onDestroy; every probe and bookmark save is added here.
     */
    private CompositeDisposable disposables;

    /**
     * The fragment shows this very TabInfo and keeps its url, title, icon and time current.
     */
    public static WebFragment newInstance(TabInfo tab) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        // The serialized argument is only read back when the field is null, as after the system
        // recreates the fragment. The field keeps the caller's own TabInfo so the caller sees the
        // updates.
        args.putSerializable(ARG_TAB, tab);
        fragment.setArguments(args);
        fragment.tabInfo = tab;
        return fragment;
    }

    public void setCallback(BookmarkCallback c) {
        this.callback = c;
    }

    /**
     * The list shown on the default page, e.g. the recent bookmarks; it may be set before or after
     * the view is made.
     */
    public void setDefaultListAdapter(RecyclerView.Adapter adapter) {
        this.defaultListAdapter = adapter;
        // Before initViews the list does not exist yet; initViews attaches the stored adapter
        // then.
        if (defaultList != null) {
            defaultList.setAdapter(adapter);
        }
    }

    void refreshDefaultList() {
        if (defaultListAdapter != null) {
            defaultListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getPageName() {
        return "WebFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before parseUrl or addBookmark can run, because both add to it.
        disposables = new CompositeDisposable();
        // A fragment the system made again has only its arguments.
        if (tabInfo == null && getArguments() != null) {
            tabInfo = (TabInfo) getArguments().getSerializable(ARG_TAB);
        }
        // An empty tab stands in so later code never null-checks tabInfo. With no URL, it shows
        // the default page.
        if (tabInfo == null) {
            tabInfo = new TabInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first: loadUrl needs webView and defaultPage to be set, or it would
        // only store the URL in the tab.
        initViews(view);
        initHotWords(view.findViewById(R.id.hotWordLayout));
        if (TextUtils.isEmpty(tabInfo.getUrl())) {
            defaultPage.setVisibility(View.VISIBLE);
        } else {
            loadUrl(tabInfo.getUrl());
        }
    }

    private void initViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        progressBar = view.findViewById(R.id.progressBar);
        actionImage = view.findViewById(R.id.actionImage);
        urlInput = view.findViewById(R.id.urlInput);
        fabDownload = view.findViewById(R.id.fabDownload);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        webContainer = view.findViewById(R.id.web_container);
        defaultPage = view.findViewById(R.id.defaultPage);
        defaultList = view.findViewById(R.id.defaultList);

        // Needs webContainer, so it comes after the findViewById calls.
        createWebView();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        swipeRefresh.setOnChildScrollUpCallback(this);

        historyAdapter = new HistoryAutoCompleteAdapter(activity, 1);
        historyAdapter.setClickListener(new HistorySuggestionClickListener(this));
        urlInput.setAdapter(historyAdapter);
        urlInput.setOnEditorActionListener(this);
        urlInput.setOnFocusChangeListener(new FocusToggleListener(this));
        actionImage.setOnClickListener(new ClearOrRefreshClickListener(this));
        view.findViewById(R.id.bookmarkButton).setOnClickListener(this);
        fabDownload.setOnClickListener(this);

        // An adapter given before the view was made is attached here.
        defaultList.setLayoutManager(new LinearLayoutManager(activity));
        if (defaultListAdapter != null) {
            defaultList.setAdapter(defaultListAdapter);
        }
    }

    /**
     * A new WebView: a fresh page with no back history and nothing playing.
     */
    private void createWebView() {
        webView = new TouchScrollWebView(this, activity);
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void destroyWebView() {
        // The view is removed from its parent before it is destroyed. Setting it to null makes
        // canGoBack, goBack, onResume and the other null checks skip it.
        webContainer.removeView(webView);
        webView.destroy();
        webView = null;
    }

    /**
     * One TextView per hot word of the remote config list; a word without a URL searches itself.
     */
    private void initHotWords(QMUIFloatLayout hotWordLayout) {
        String json = RemoteConfigHelper.getStringValue("hot_words");
        // Config with no value, text that does not parse as the list, or JSON null each leave the
        // hot word area empty.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<HotWordInfo> hotWords;
        try {
            hotWords = new Gson().fromJson(json, new HotWordListTypeToken(this).getType());
        } catch (JsonParseException e) {
            Logger.error(TAG, "hot words are not a list: " + e.getMessage());
            return;
        }
        if (hotWords == null) {
            return;
        }
        // One map is shared by every word's listener. A duplicate word keeps the last URL in the
        // map but still adds a second TextView.
        HashMap<String, String> wordMap = new HashMap<>();
        int padding = getResources().getDimensionPixelSize(R.dimen.dp8);
        for (HotWordInfo hotWord : hotWords) {
            // Null, empty and all-blank words are skipped. The word is shown and keyed trimmed.
            if (TextUtils.isEmpty(hotWord.getHotWord()) || TextUtils.isEmpty(hotWord.getHotWord().trim())) {
                continue;
            }
            String word = hotWord.getHotWord().trim();
            wordMap.put(word, hotWord.getWordUrl());
            TextView textView = new TextView(activity);
            textView.setText(word);
            textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            textView.setBackgroundResource(R.color.theme_color17);
            // Horizontal padding is twice the dp8 dimension, vertical padding once.
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setOnClickListener(new HotWordClickListener(this, textView, wordMap));
            hotWordLayout.addView(textView);
        }
    }

    /**
     * Loads an address, a bare domain or search words. Before the view is made the address is kept
     * in the tab and loaded when the view is made.
     */
    public void loadUrl(String text) {
        // Null or blank text does nothing.
        if (text == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        String url = toUrl(text.trim());
        // There is no WebView before onViewCreated or after onDestroyView. The URL is stored in
        // the tab and loaded when the view is next made.
        if (webView == null) {
            tabInfo.setUrl(url);
            return;
        }
        defaultPage.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    /**
     * An http(s) address stays as it is; text without spaces whose host ends in a known domain
     * suffix gets "http://"; anything else becomes a search for the words.
     */
    static String toUrl(String text) {
        if (URLUtil.isNetworkUrl(text)) {
            return text;
        }
        if (!text.contains(" ")) {
            String host = text;
            // The host is cut at the first of each character in turn. For example,
            // "example.com:8080/a?b" becomes "example.com:8080" at '/', then "example.com" at ':'.
            for (char end : new char[]{'/', '?', '#', ':'}) {
                int index = host.indexOf(end);
                if (index >= 0) {
                    host = host.substring(0, index);
                }
            }
            // Locale.US keeps lowercasing from changing letters under locales such as Turkish.
            if (DomainSuffixUtils.hasDomainSuffix(host.toLowerCase(Locale.US))) {
                return "http://" + text;
            }
        }
        // Uri.encode escapes the words, so "cat videos" is sent as "cat%20videos".
        return AppUtils.getSearchUrl(Uri.encode(text));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter sends both a down and an up event. Only the down counts, so the page
        // loads once. IME actions arrive with a null event.
        boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_GO && !enterKey) {
            return false;
        }
        String text = urlInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            // The action is consumed even when nothing is typed, so the field keeps focus without
            // loading anything.
            return true;
        }
        KeyboardUtil.hideKeyboard(activity, urlInput);
        urlInput.dismissDropDown();
        loadUrl(text);
        return true;
    }

    /**
     * Reloads the page, or loads what was typed into the address field instead.
     */
    void refreshPage() {
        String text = urlInput.getText().toString().trim();
        // The page reloads when the field is empty or still shows the current URL. Otherwise the
        // typed text is loaded. With no page and an empty field, loadUrl does nothing.
        if (!TextUtils.isEmpty(currentUrl) && (TextUtils.isEmpty(text) || text.equals(currentUrl))) {
            webView.reload();
        } else {
            loadUrl(text);
        }
        // The spinner is stopped at once; page progress shows in progressBar instead.
        swipeRefresh.setRefreshing(false);
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * Back to the blank default page, with a new WebView so no back history or playing media stays.
     */
    public void resetPage() {
        // The tab and page state are cleared even without a view, so a later onViewCreated finds
        // no URL and shows the default page.
        currentUrl = null;
        pageTitle = "";
        lastSavedUrl = null;
        tabInfo.setUrl(null);
        tabInfo.setTitle(null);
        downloadInfos.clear();
        probedUrls.clear();
        if (webView == null) {
            return;
        }
        // A new WebView is the only way here to drop back history and stop media. Creating it
        // again re-adds it to webContainer.
        destroyWebView();
        createWebView();
        urlInput.setText("");
        urlInput.clearFocus();
        progressBar.setVisibility(View.GONE);
        showVideoFound(false);
        defaultPage.setVisibility(View.VISIBLE);
    }

    /**
     * Pull-to-refresh starts only when the page is at its top.
     */
    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // canScrollVertically(-1) is true while the page can still scroll up. Returning true
        // blocks the pull-to-refresh.
        return webView != null && webView.canScrollVertically(-1);
    }

    void showToolbar() {
        // The flag is set at once and cleared by ToolbarShownRunnable once the animation has run
        // for TOOLBAR_ANIM_MS.
        toolbarShowing = true;
        toolbar.post(new ShowToolbarRunnable(this));
        toolbar.postDelayed(new ToolbarShownRunnable(this), TOOLBAR_ANIM_MS);
    }

    void hideToolbar() {
        // The flag is set at once and cleared by ToolbarHiddenRunnable once the animation has run
        // for TOOLBAR_ANIM_MS.
        toolbarHiding = true;
        toolbar.post(new HideToolbarRunnable(this));
        toolbar.postDelayed(new ToolbarHiddenRunnable(this), TOOLBAR_ANIM_MS);
    }

    /**
     * Animates the address bar's height from one value to the other.
     */
    void animateToolbarHeight(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(TOOLBAR_ANIM_MS);
        // The cast requires the toolbar's parent to give it MarginLayoutParams; any other type
        // throws ClassCastException here.
        animator.addUpdateListener(new ToolbarHeightAnimListener(this,
                (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()));
        animator.start();
    }

    /**
     * Lights the download button (animated) or turns it back to "nothing found".
     */
    void showVideoFound(boolean found) {
        // Before initViews there is no button, and the call does nothing. Posting runs the
        // animation on the main thread after pending layout.
        if (fabDownload != null) {
            fabDownload.post(new FabAnimationTask(this, found, found));
        }
    }

    /**
     * Records the visit in history and in the tab, once per page even though a load reports it
     * twice, and offers the page as an address suggestion from now on.
     */
    void saveHistory(String title, String url) {
        // Only http and https pages are recorded, so internal or blank pages are skipped.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            title = url;
        }
        HistoryInfo info = new HistoryInfo();
        info.setUrl(url);
        info.setTitle(title);
        info.setIcon(UrlUtils.getFaviconUrl(url));
        info.setTime(System.currentTimeMillis());
        // The tab is updated on both reports, so the title from the later report wins. History
        // keeps only the first one.
        tabInfo.setUrl(url);
        tabInfo.setTitle(title);
        tabInfo.setIconUrl(info.getIcon());
        tabInfo.setTime(info.getTime());
        // Only the previous URL is compared: visiting A, then B, then A saves A twice.
        if (url.equals(lastSavedUrl)) {
            return;
        }
        lastSavedUrl = url;
        // The database write runs on the executor, off the main thread.
        TaskExecutor.getInstance().execute(new HistorySaveTask(this, info));
        if (historyAdapter != null) {
            historyAdapter.addHistory(info);
        }
    }

    /**
     * Called on the WebView's network thread for every request of the page: each URL is probed
     * once on an io thread, where VideoProbeTask checks its type and size.
     */
    void parseUrl(String url) {
        // Set.add returns false for a URL already seen. The set is cleared only by resetPage, so a
        // URL seen on an earlier page of this tab is not probed again.
        if (!probedUrls.add(url)) {
            return;
        }
        // Once onDestroy has disposed the composite, add disposes any new subscription at once.
        disposables.add(Observable.fromCallable(new VideoProbeTask(this, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProbeResultConsumer(this), new WebErrorConsumer(this)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabDownload:
                onDownloadClicked();
                break;
            case R.id.bookmarkButton:
                addBookmark();
                break;
        }
    }

    private void onDownloadClicked() {
        // The checks go in order: nothing found shows one dialog, a black-listed host shows the
        // tips, and only then is storage permission asked.
        if (downloadInfos.isEmpty()) {
            new NoDownloadDialog(activity).show();
        } else if (isBlackListed(currentUrl)) {
            new YoutubeTipsDialog(activity).show();
        } else {
            PermissionHelper.requestStoragePermission(this);
        }
    }

    /**
     * The black list is comma-separated hosts; a host matches itself and its subdomains.
     */
    static boolean isBlackListed(String url) {
        // A missing URL, a URL with no host, or an empty list means the host is not black-listed.
        String host = TextUtils.isEmpty(url) ? null : UrlUtils.getHost(url);
        String blackList = RemoteConfigHelper.getBlackList();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(blackList)) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        for (String entry : blackList.split(",")) {
            entry = entry.trim().toLowerCase(Locale.US);
            // Entry "example.com" matches "example.com" and "m.example.com" but not
            // "badexample.com". Empty entries, such as from ",,", are skipped.
            if (!entry.isEmpty() && (host.equals(entry) || host.endsWith("." + entry))) {
                return true;
            }
        }
        return false;
    }

    private void addBookmark() {
        // There is no page to bookmark.
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        disposables.add(Observable.fromCallable(new BookmarkSaveTask(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookmarkConsumer(this), new WebErrorConsumer(this)));
    }

    /**
     * A new dialog each time: a dialog that was shown drops its list when it closes.
     */
    void showDownloadDialog() {
        // The dialog gets the live list, not a snapshot.
        new DownloadSelectDialog(activity, R.style.dialog, downloadInfos).show();
    }

    void showPermissionRationale(permissions.dispatcher.PermissionRequest request) {
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.web_storage_rationale)
                .setPositiveButton(R.string.dialog_ok, new DialogConfirmListener(this, request))
                .setNegativeButton(android.R.string.cancel, new DialogCancelListener(this, request))
                .setCancelable(false)
                .show();
    }

    void onStorageDenied() {
        Toast.makeText(activity, R.string.permission_storage_denied, Toast.LENGTH_SHORT).show();
    }

    void onStorageNeverAskAgain() {
        Toast.makeText(activity, R.string.permission_storage_never_ask_again, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The WebView pauses before super and resumes after it, so it stays paused while the
        // fragment is not resumed.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    /**
     * A tab that is switched away from stops its page's work until it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (webView != null) {
            if (hidden) {
                webView.onPause();
            } else {
                webView.onResume();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // webView becomes null here, so loadUrl then only stores the address in the tab.
        if (webView != null) {
            destroyWebView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
