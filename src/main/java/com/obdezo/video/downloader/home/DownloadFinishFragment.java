/*
 * The lifecycle sets up the parts in order: onCreate registers on the EventBus and builds the
 * presenter, onViewCreated looks up views and binds the toolbar clicks, and onActivityCreated
 * creates the adapter and progress dialog before asking the presenter to load videos. From then on
 * the presenter drives the screen through the DownloadFinishView calls, while adapter callbacks,
 * toolbar clicks and bus events are passed back to the presenter. The toolbar switches between a
 * normal row and a delete-mode row that shows the selection count.
 */
package com.obdezo.video.downloader.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.App;
import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.activity.PlayerActivity;
import com.obdezo.video.downloader.adapter.DownloadFinishAdapter;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.beans.WebEvent;
import com.obdezo.video.downloader.e.InterstitialAdHost;
import com.obdezo.video.downloader.util.ShareUtil;
import com.obdezo.video.downloader.util.StatisticsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists finished downloads, handles their item menus and opens the player, possibly after an
 * interstitial ad closes.
 */
public class DownloadFinishFragment extends BaseFragment  implements View.OnClickListener,
        DownloadFinishView,
        DownloadFinishAdapter.VideoItemMenuListener,
        DownloadFinishAdapter.VideoItemClickListener,
        DownloadFinishAdapter.SelectionModeProvider,
        InterstitialAdHost.AdClosedListener {

    private RecyclerView recyclerView;
    private DownloadFinishAdapter adapter;
    /**
     * Created in onCreate; nearly every callback calls it, so they all rely on onCreate having
     * run.
     */
    private DownloadFinishPresenter presenter;

    private View loadingLayout;
    private View emptyLayout;

    /**
     * normalLayout and deleteLayout swap visibility; the hidden one is INVISIBLE rather than GONE,
     * so it keeps its space in the layout.
     */
    private View normalLayout;
    private ImageView   enterDeleteImageview;
    private View deleteLayout;
    private ImageView exitDeleteMode;
    private ImageView deleteImageView;
    private ImageView selectAllImageView;
    private TextView selectCounts;

    /**
     * Built in onActivityCreated only when the fragment is added, so it can be null;
     * showDeleteProgress and hideDeleteProgress check for that.
     */
    private ProgressDialog deleteProgressDialog;

    private InterstitialAdHost adHost;

    private LinearLayout adContainer;

    /**
     * The path given to the last openPlayer call, read again by onAdClosed once the ad closes.
     */
    private String playUrl;

    private View playView;


    /**
     * Supplies the layout's ad_group container for banners; it is null until initViews has run.
     */
    @Override
    protected ViewGroup getBannerContainer() {
        return adContainer;
    }

    public static DownloadFinishFragment newInstance() {
        return new DownloadFinishFragment();
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_finish, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be looked up before listeners are bound, since bindClickListeners
        // dereferences the ImageViews that initViews finds.
        initViews(view);
        bindClickListeners();
    }

    /**
     * Adapter and dialog setup waits for this callback because it needs an attached context; isAdded()
     * guards against a detached fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new DividerItemDecoration(activity,
                    DividerItemDecoration.VERTICAL));
            adapter = new DownloadFinishAdapter(getActivity());

            deleteProgressDialog = new ProgressDialog(getActivity());
            deleteProgressDialog.setMessage(activity.getString(R.string.download_finish_deleting));
            adapter.setMenuListener(this);
            adapter.setSelectionModeProvider(this);
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
            // Both overlays start hidden; the presenter's callbacks decide which one to show.
            loadingLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            // Loading is requested only after the adapter is set on the list, so presenter
            // callbacks such as showItems find it in place.
            presenter.loadVideos();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for VideoInfo events; it must be balanced by the unregister in onDestroy() or the bus
        // keeps this fragment alive.
        EventBus.getDefault().register(this);
        presenter = new DownloadFinishPresenterImpl(this);
    }

    /**
     * Async callbacks such as the delete consumers call this before touching views; it is true
     * only while the fragment is added to an activity.
     */
    @Override
    public boolean isFragmentActive() {
        return isAdded();
    }

    /**
     * Answers the adapter's selection-mode query from the presenter, which owns that state.
     */
    @Override
    public boolean isSelectionMode() {
        return presenter.isSelectMode();
    }

    /**
     * Unregisters first, then lets the presenter release its work; the presenter may be null if
     * onCreate() never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * All four toolbar icons share this fragment's onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        enterDeleteImageview.setOnClickListener(this);
        exitDeleteMode.setOnClickListener(this);
        deleteImageView.setOnClickListener(this);
        selectAllImageView.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Entering and leaving delete mode both call the same toggle, so the result depends on the
     * presenter's current state. For the delete icon, deletion is requested first while selection
     * mode is still on, and only then is the mode toggled; unknown ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_enter_delete_mode:
                presenter.toggleSelectMode();
                break;
            case R.id.iv_exit_delete_mode:
                presenter.toggleSelectMode();
                break;
            case R.id.iv_delete_all:
                presenter.deleteSelected();
                presenter.toggleSelectMode();
                break;
            case R.id.iv_select_all:
                presenter.toggleSelectAll();
                break;
            default:
                break;
        }
    }

    /**
     * Any VideoInfo posted on the default EventBus arrives here on the main thread, so the
     * presenter can update the list and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDownloadCompleteEvent(VideoInfo downloadInfo) {
        presenter.onItemAdded(downloadInfo);
    }

    /**
     * Resets the selection counter to 0 each time delete mode is entered; getActivity() is null once
     * detached.
     */
    @Override
    public void showDeleteMode() {
        if (getActivity() != null) {
            selectCounts.setText(getActivity().getString(R.string.finish_select_count, 0));
        }
        normalLayout.setVisibility(View.INVISIBLE);
        deleteLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormalMode() {
        normalLayout.setVisibility(View.VISIBLE);
        deleteLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Formats count into finish_select_count; nothing is updated while getActivity() is null.
     */
    @Override
    public void showSelectedCount(int count) {
        if (getActivity() != null) {
            selectCounts.setText(getActivity().getString(R.string.finish_select_count, count));
        }
    }

    /**
     * Uses the application context, so the toast can be shown even without an attached activity.
     */
    @Override
    public void showNoFileToPlay() {
        Toast.makeText(App.getInstance(), R.string.download_finish_play_no_file, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when the interstitial ad closes; plays the URL saved by openPlayer, without the
     * shared-element view.
     */
    @Override
    public void onAdClosed() {
        if(!TextUtils.isEmpty(playUrl)) {
            PlayerActivity.start(activity, playUrl, null);
        }
    }

    /**
     * Only an activity that shows interstitial ads lets playback wait for one; otherwise adHost
     * stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InterstitialAdHost) {
            adHost = (InterstitialAdHost) context;
        }
    }

    /**
     * Hides both the loading and empty overlays before giving the list to the adapter;
     * refreshItems below swaps the list without touching the overlays.
     */
    @Override
    public void showItems(List<VideoInfo> videos) {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        adapter.setVideos(videos);
    }

    @Override
    public void refreshItems(List<VideoInfo> videos) {
        adapter.setVideos(videos);
    }

    /**
     * The position is not used: the overlays are hidden and the whole adapter is refreshed with
     * notifyDataSetChanged.
     */
    @Override
    public void showItemInserted(int position) {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * notifyItemRemoved animates the removed row, and the range change from position onward
     * rebinds the rows that moved up; itemCount is the list size after removal.
     */
    @Override
    public void showItemRemoved(int position, int itemCount) {
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, itemCount);
    }

    @Override
    public void showItemUpdated(int position) {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showDeleteProgress() {
        if (deleteProgressDialog != null) {
            deleteProgressDialog.show();
        }
    }

    @Override
    public void hideDeleteProgress() {
        if (deleteProgressDialog != null) {
            deleteProgressDialog.dismiss();
        }
    }

    /**
     * Looks up every view this fragment uses from the fragment_download_finish layout; called once
     * from onViewCreated.
     */
    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        loadingLayout = rootView.findViewById(R.id.loading_vertical_layout);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        normalLayout = rootView.findViewById(R.id.llNormal);
        enterDeleteImageview = rootView.findViewById(R.id.iv_enter_delete_mode);
        deleteLayout = rootView.findViewById(R.id.llDelete);
        exitDeleteMode = rootView.findViewById(R.id.iv_exit_delete_mode);
        deleteImageView = rootView.findViewById(R.id.iv_delete_all);
        selectAllImageView = rootView.findViewById(R.id.iv_select_all);
        selectCounts = rootView.findViewById(R.id.tv_select_count);
        adContainer = rootView.findViewById(R.id.ad_group);
    }

    /**
     * Saves the target first so onAdClosed() can play it later; if an interstitial ad is loaded,
     * it is shown and playback waits for onAdClosed().
     */
    @Override
    public void openPlayer(String filePath, View videoView) {
        playUrl = filePath;
        playView = videoView;
        if (adHost != null && adHost.isAdLoaded()) {
            adHost.showAd();
            return;
        }
        PlayerActivity.start(activity, filePath, videoView);
    }

    /**
     * Each branch performs its action, then logs a finish_video_menu_event statistic naming the
     * menu item; ids not listed do nothing.
     */
    @Override
    public void onMenuAction(int menuItemId, VideoInfo info, int position) {
        switch (menuItemId) {
            case R.id.menu_delete:
                // The position goes along with the video so the presenter can remove the matching
                // row after deletion.
                presenter.deleteVideo(info, position);
                StatisticsUtils.onEventWithParam("finish_video_menu_event","event","menu_delete");
                break;
            case R.id.menu_share:
                ShareUtil.shareFile(App.getInstance(), info.getFilePath());
                StatisticsUtils.onEventWithParam("finish_video_menu_event","event","menu_share");
                break;
            case R.id.menu_website:
                // Opening the page is left to whichever EventBus subscriber handles WebEvent; this
                // fragment only posts the video's page URL.
                EventBus.getDefault().post(new WebEvent(info.getPageUrl()));
                StatisticsUtils.onEventWithParam("finish_video_menu_event","event","menu_to_website");
                break;
            case R.id.menu_location:
                // The dialog shows the stored file path; the negative button copies it and the
                // positive button only lets the dialog close.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.finish_popup_menu_location);
                builder.setMessage(info.getFilePath());
                builder.setNegativeButton(R.string.finish_popup_dialog_copy, new CopyPathClickListener(this, info));
                builder.setPositiveButton(android.R.string.ok, new PopupNoopClickListener(this));
                builder.show();
                StatisticsUtils.onEventWithParam("finish_video_menu_event","event","menu_download_location");
                break;
            default:
                break;

        }
    }

    /**
     * The presenter decides what the click does with the video; the play statistic is logged for
     * every click, whatever it decides.
     */
    @Override
    public void onItemClick(VideoInfo info, int position, View videoView) {
        presenter.onItemActionClicked(info, position, videoView);
        StatisticsUtils.onEvent("finish_video_play");
    }

    /**
     * Fixed page name and banner placement key returned to BaseFragment.
     */
    @Override
    protected String getPageName() {
        return "DownloadFinishFragment";
    }

    @Override
    protected String getBannerPlacementKey() {
        return "finish_banner";
    }
}
