/*
 * Lists unfinished downloads and forwards user actions and network changes to its presenter. The
 * presenter is created and started in onCreate. Once the view exists, onViewCreated registers with
 * EventBus, and onActivityCreated sets up the list and hides every overlay before asking for
 * tasks. A connectivity receiver is registered only while the fragment is resumed. Both that
 * receiver and WifiEvent posts lead to presenter.onNetworkChanged, which then shows or hides the
 * Wi-Fi banner through this view. onDestroyView undoes the registrations and destroys the
 * presenter.
 */
package com.obdezo.video.downloader.home;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.App;
import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.activity.SettingsActivity;
import com.obdezo.video.downloader.adapter.DownloadProgressAdapter;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.beans.WifiEvent;
import com.obdezo.video.downloader.util.AppPrefs;
import com.obdezo.video.downloader.util.Logger;
import com.obdezo.video.downloader.util.NetworkUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * Screen listing downloads in progress; acts as the view for DownloadProgressPresenterImpl and as the
 * adapter's item listener, and shows the Wi-Fi banner.
 */
public class DownloadProgressFragment extends BaseFragment implements View.OnClickListener, DownloadProgressView, DownloadProgressAdapter.ProgressItemListener {
    private static final String TAG = DownloadProgressFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private View emptyLayout;
    private View loadingLayout;
    private DownloadProgressAdapter adapter;
    private ConstraintLayout wifiLayout;
    private LinearLayout adContainer;
    /**
     * receiver is non-null exactly while it is registered. This makes repeated register and
     * unregister calls harmless.
     */
    private ConnectivityReceiver receiver;

    /**
     * Package-private and created in onCreate, so it exists before any view callback, broadcast or
     * event reaches the fragment.
     */
    DownloadProgressPresenterImpl presenter;

    /**
     * Tells the presenter when the network connectivity changes.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            final String action = intent.getAction();
            // Any broadcast other than a connectivity change is ignored.
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                return;
            }
            presenter.onNetworkChanged();
        }
    }

    @Override
    protected String getPageName() {
        return "DownloadProgressFragment";
    }

    @Override
    protected ViewGroup getBannerContainer() {
        // adContainer stays null until bindViews runs from onViewCreated.
        return adContainer;
    }

    @Override
    protected String getBannerPlacementKey() {
        return "progress_banner";
    }

    public static BaseFragment newInstance() {
        return new DownloadProgressFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_progress, container, false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Registered with each view and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        bindViews(root);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If the fragment is detached, the list and adapter are left unset and no tasks are
        // loaded.
        if (!isAdded()) {
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        adapter = new DownloadProgressAdapter(getActivity());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // All three overlays start hidden; the presenter's callbacks decide which one to show
        // after loadTasks.
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        wifiLayout.setVisibility(View.GONE);
        wifiLayout.setOnClickListener(this);

        // Called only after the adapter is attached, so presenter callbacks such as
        // showLoadDataSuccess find a non-null adapter.
        presenter.loadTasks();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
        // Created before any view exists, so onStart runs while recyclerView, adapter and the
        // layouts are still null.
        presenter = new DownloadProgressPresenterImpl(this);
        presenter.onStart();
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        loadingLayout = view.findViewById(R.id.loading_vertical_layout);
        wifiLayout = view.findViewById(R.id.cl_wifi);
        adContainer = view.findViewById(R.id.ad_group);
    }

    private void handleWifiClick() {
        // Defaults to true, so an unset preference counts as Wi-Fi only.
        boolean onlyWifi = AppPrefs
                .getInstance()
                .getBoolean("key_is_only_wifi", true);
        // With no network, the user is sent to Wi-Fi settings; on mobile data with Wi-Fi-only set,
        // to app settings; otherwise the tap does nothing.
        if (!NetworkUtils.isNetworkAvailable(App.getContext())) {
            openWifiSettings();
        } else if (onlyWifi && !NetworkUtils.isWifiConnected(App.getContext())) {
            SettingsActivity.start(getActivity());
        }
    }

    private void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // resolveActivity keeps the intent from starting when no app handles Wi-Fi settings, and
        // the catch covers a handler that disappears between the check and the start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(App.getContext().getPackageManager()) != null) {
            try {
                if (getActivity() == null) {
                    return;
                }
                getActivity().startActivity(intent);
                // Replaces the default transition with the fragment's own enter animation.
                getActivity().overridePendingTransition(R.anim.dialog_bottom_in, R.anim.activity_keep_still);
            } catch (ActivityNotFoundException e) {
                // ignore
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the Wi-Fi banner has this click listener set.
        switch (v.getId()) {
            case R.id.cl_wifi:
                handleWifiClick();
                break;
            default:
                break;
        }
    }

    /**
     * MAIN delivery lets the presenter's view calls touch views safely. The event's flag is only
     * logged; the presenter works out the network state itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiEvent(WifiEvent event) {
        Logger.d(TAG, "onOnlyWifiEvent: isOnlyWifi=" + event.isOnlyWifi());
        presenter.onNetworkChanged();
    }

    @Override
    public boolean isActive() {
        // The presenter can use this to skip view updates once the fragment is detached.
        return isAdded();
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // Leaves the list visible and only hides the loading layout.
        emptyLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showVideoList(List<VideoInfo> videoInfosPending) {
        adapter.setItems(videoInfosPending);
    }

    @Override
    public void showLoadDataSuccess(List<VideoInfo> tasks) {
        adapter.setItems(tasks);
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateVideoItem(int position, VideoInfo bean) {
        // Rebinds only a holder that is currently attached. A detached row gives null, which fails
        // the instanceof check, so nothing changes for it.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof DownloadProgressAdapter.ProgressViewHolder) {
            ((DownloadProgressAdapter.ProgressViewHolder) viewHolder).bind(bean, position);
        }
    }

    @Override
    public void notifyItemInserted(int position) {
        Logger.i("subscribe notifyItemInserted--------------" + position);
        // Refreshes the whole list; the position is used only in the log.
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void notifyItemRemoved(int positionStart, int itemCount) {
        // The row at positionStart was just removed from the list; the rows after it moved up.
        adapter.notifyItemRemoved(positionStart);
        // Passes itemCount as the number of rows, starting at positionStart, whose bound positions
        // need refreshing.
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void showThumbnail(VideoInfo bean, int position) {
        // A position outside the visible rows updates nothing.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof DownloadProgressAdapter.ProgressViewHolder) {
            ((DownloadProgressAdapter.ProgressViewHolder) viewHolder).setThumbnail(bean.getThumbnail());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the fragment is paused, connectivity broadcasts are not received, but WifiEvent
        // posts still arrive until onDestroyView.
        unregisterNetworkReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        if (receiver == null) {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new ConnectivityReceiver();
            App.getContext().registerReceiver(receiver, intentFilter);
        }
    }

    private void unregisterNetworkReceiver() {
        if (receiver != null) {
            App.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated. The receiver call does nothing if onPause
        // already unregistered it.
        EventBus.getDefault().unregister(this);
        unregisterNetworkReceiver();
        if (presenter != null) {
            // The presenter is destroyed with the view, not in onDestroy.
            presenter.onDestroy();
        }
    }

    @Override
    public void showWifiBanner() {
        wifiLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWifiBanner() {
        wifiLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSelectAllChanged() {

    }

    @Override
    public void showLinkExpired() {
        Toast.makeText(App.getContext(), R.string.download_progress_link_expired, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemBrowse(VideoInfo bean, int position) {
        presenter.openPage(bean, position);
    }

    @Override
    public void onItemControl(VideoInfo bean, int position) {
        // These four status codes show the "start downloading" toast before the task is started;
        // any other status pauses it silently.
        if (bean.getStatus() == FileDownloadStatus.error || bean.getStatus() == FileDownloadStatus.pending || bean.getStatus() == FileDownloadStatus.paused || bean.getStatus() == FileDownloadStatus.warn) {
            Toast.makeText(App.getContext(), R.string.start_downloading, Toast.LENGTH_SHORT).show();
        }

        // The presenter decides whether to start or pause from the bean's current status.
        presenter.changeStatus(bean, position);
    }

    @Override
    public void onItemDelete(VideoInfo info, int position) {
        // Without an activity there is no context for the dialog, so the delete request is
        // dropped.
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.download_progress_delete_dialog_message);
        builder.setNegativeButton(android.R.string.cancel, new DialogNoOpListener(this));
        // The confirm listener captures the row and its position at the time the dialog opens;
        // cancel does nothing.
        builder.setPositiveButton(R.string.download_progress_delete_dialog_ok, new ConfirmDeleteListener(this, info, position));
        builder.show();
    }
}
