/*
 * A dialog at the bottom of the screen that lists download candidates for the user to pick. The
 * constructor copies the given list and sets the window layout. onCreate builds a
 * DownloadSelectPresenterImpl, finds the views, and binds a DownloadSelectAdapter to the
 * presenter's own item list, so presenter changes appear through notify calls. While attached to
 * the window, the dialog listens on EventBus and puts each DownloadEvent's item at the top. The
 * download button sends the selected items that are not yet downloaded to DownloadService and
 * posts a DownloadedEvent. The row actions either delete the task or play the downloaded file, and
 * both close the dialog.
 */
package com.obdezo.video.downloader.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.App;
import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.activity.PlayerActivity;
import com.obdezo.video.downloader.adapter.DownloadSelectAdapter;
import com.obdezo.video.downloader.beans.DownloadEvent;
import com.obdezo.video.downloader.beans.DownloadInfo;
import com.obdezo.video.downloader.beans.DownloadedEvent;
import com.obdezo.video.downloader.service.DownloadService;
import com.obdezo.video.downloader.util.Logger;
import com.obdezo.video.downloader.util.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadSelectDialog extends Dialog implements DownloadSelectView, DownloadSelectAdapter.SelectionListener, View.OnClickListener, DownloadSelectAdapter.SelectActionListener {
	private DownloadSelectPresenterImpl presenter;
	private Context context;
	private static final String TAG = "DownloadSelectDialog";
	private RecyclerView recyclerView;
	private DownloadSelectAdapter adapter;
	/**
	 * Holds the dialog's own copy of the constructor list; it is read in onCreate and released on
	 * detach.
	 */
	private List<DownloadInfo> downloadInfos = new ArrayList<>();
	private LinearLayout headLayout;
	private TextView selectAllView, downloadView;

	public DownloadSelectDialog(Context context, int theme, List<DownloadInfo> downloadInfos) {
		super(context, theme);
		this.context = context;
		this.downloadInfos.clear();
		this.downloadInfos.addAll(downloadInfos);
		setupWindow();
	}

	/**
	 * The window spans the full width, wraps its height and sits at the bottom. Zeroing the decor
	 * padding lets the MATCH_PARENT width reach the screen edges.
	 */
	private void setupWindow() {


		setCanceledOnTouchOutside(true);

		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();

		window.getDecorView().setPadding(0, 0, 0, 0);

		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		wl.gravity = Gravity.BOTTOM;

		//设置动画
		window.setWindowAnimations(R.style.BottomSelectDialogAnimation);
		window.setAttributes(wl);
	}


	/**
	 * The presenter must already exist. The adapter gets the list returned by setData, which is
	 * the presenter's items, so later presenter edits show after a notify.
	 */
	private void setupRecyclerView() {
		presenter.onStart();
		adapter = new DownloadSelectAdapter(context, presenter.setData(downloadInfos));
		adapter.setSelectionListener(this);
		adapter.setActionListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
		recyclerView.setAdapter(adapter);
		selectAllView.setOnClickListener(this);
		downloadView.setOnClickListener(this);
	}

	private void findViews() {
		recyclerView = findViewById(R.id.recycler_view);
		headLayout = findViewById(R.id.ll_head);
		selectAllView = findViewById(R.id.tv_select_all);
		downloadView = findViewById(R.id.tv_download);
	}

	/**
	 * Always true, so the presenter never skips a view call. Those calls rely on the views bound
	 * in onCreate.
	 */
	@Override
	public boolean isViewActive() {
		return true;
	}


	@Override
	public void onSelectionChanged(DownloadInfo video) {

	}

	@Override
	public void notifyItemInserted(int position) {
		// A full refresh is done instead of an insert at position.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void playVideo(String filePath) {
		PlayerActivity.start(context, filePath);
	}

	@Override
	public void hideHead() {
		headLayout.setVisibility(View.GONE);
	}

	@Override
	public void showHead() {
		headLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void dismissDialog() {
		if (isShowing()) {
			dismiss();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Logger.debug(TAG, "onAttachedToWindow");
		// Registration here pairs with unregister in onDetachedFromWindow, so events arrive only
		// while the dialog is on screen.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_select_all:
				presenter.toggleSelectAll();
				break;
			case R.id.tv_download:
				// hasSelected counts any selected item, but getSelectedUndownloaded drops items
				// that are already downloaded. If only downloaded items are selected, the list
				// sent is empty.
				if (presenter.hasSelected()) {
					List<DownloadInfo> selected = presenter.getSelectedUndownloaded();
					DownloadedEvent downloadedEvent = new DownloadedEvent();
					downloadedEvent.setDownloadInfoList(selected);
					org.greenrobot.eventbus.EventBus.getDefault().post(downloadedEvent);
					// The cast holds because getSelectedUndownloaded builds an ArrayList.
					DownloadService.startDownload(App.getContext(), (ArrayList<DownloadInfo>) selected);
					Toast.makeText(App.getContext(), R.string.start_downloading, Toast.LENGTH_SHORT).show();
					StatisticsUtils.onEvent("download_click");
				} else {
					Toast.makeText(App.getContext(), R.string.download_select_select_at_least_one, Toast.LENGTH_SHORT).show();
				}
				// The dialog closes on both branches, after the toast.
				dismiss();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_download_select);
		Logger.debug(TAG, "onCreate");
		// Created before setupRecyclerView, which calls into it.
		presenter = new DownloadSelectPresenterImpl(this);
		findViews();
		setupRecyclerView();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Logger.debug(TAG, "onDetachedFromWindow");
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
		if (presenter != null) {
			// Disposes the presenter's work, so a dismissed dialog does not keep it running.
			presenter.onDestroy();
		}

		downloadInfos.clear();
		// Safe to drop because it is read only by setupRecyclerView during onCreate.
		downloadInfos = null;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDownloadEvent(DownloadEvent downloadEvent) {
		// Delivered on the main thread, so the presenter's insert and the adapter refresh run on
		// the UI thread.
		presenter.addItem(downloadEvent.getDownloadInfo());
	}


	@Override
	public void onRedownload(DownloadInfo downloadInfo, int position) {
		Logger.debug(TAG, "onRedownloadClicked");
		// Despite the callback name, the presenter deletes the task for this item and closes the
		// dialog.
		presenter.removeItem(downloadInfo, position);
	}

	@Override
	public void onViewDownloaded(DownloadInfo result, int position) {
		Logger.debug(TAG, "onViewClicked");
		presenter.playDownloadedFile(result, position);
	}

}
