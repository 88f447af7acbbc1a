/*
 * Holds the item list and selection state behind the download selection dialog. items is the same
 * list the adapter renders, so each change is followed by a view notify. Selection is stored on
 * each DownloadInfo. The head bar with select-all is shown only when more than one item is listed.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.DownloadInfo;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.DownloadManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadSelectPresenterImpl implements DownloadSelectPresenter {


	private final DownloadSelectView view;
	private List<DownloadInfo> items = new ArrayList<>();
	private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


	public DownloadSelectPresenterImpl(DownloadSelectView view) {
		this.view = view;
	}

	private void updateHeadView() {
		// For example, 1 item hides the head bar and 2 items show it.
		if (items.size() > 1) {
			if (view.isViewActive()) {
				view.showHead();
			}
		} else {
			if (view.isViewActive()) {
				view.hideHead();
			}
		}
	}

	/**
	 * An empty list counts as all selected.
	 */
	private boolean isAllSelected() {
		for (DownloadInfo info : items) {
			if (!info.isSelected()) {
				return false;
			}
		}
		return true;
	}

	public List<DownloadInfo> setData(List<DownloadInfo> downloadInfos) {
		items.clear();
		items.addAll(downloadInfos);
		updateHeadView();
		return items;
	}

	public void toggleSelectAll() {
		// If any item is unselected, everything is selected; if all are selected, everything is
		// cleared.
		selectAll(!isAllSelected());
		if (view.isViewActive()) {
			view.notifyDataSetChanged();
		}
	}

	/**
	 * Builds a new ArrayList each time, holding items that are selected and not yet downloaded, in
	 * list order.
	 */
	public List<DownloadInfo> getSelectedUndownloaded() {
		List<DownloadInfo> infos = new ArrayList<>();
		for (DownloadInfo info : items) {
			if (info.isSelected() && !info.isDownloaded()) {
				infos.add(info);
			}
		}
		return infos;
	}

	public void onStart() {

	}

	public boolean hasSelected() {
		for (DownloadInfo info : items) {
			if (info.isSelected()) {
				return true;
			}
		}
		return false;
	}

	public void playDownloadedFile(DownloadInfo info, int position) {
		if (view.isViewActive()) {
			view.playVideo(info.getDownloadedFilePath());
			view.dismissDialog();
		}
	}

	private void selectAll(boolean selected) {
		for (DownloadInfo info : items) {
			info.setSelected(selected);
		}
	}

	@Override
	public void onDestroy() {
		if (disposables != null) {
			// After dispose, the container cannot take new work.
			disposables.dispose();
		}
	}

	public void addItem(DownloadInfo downloadInfo) {
		// Inserting at 0 matches notifyItemInserted(0), and the head bar is rechecked for the new
		// count.
		items.add(0, downloadInfo);
		updateHeadView();
		if (view.isViewActive()) {
			view.notifyItemInserted(0);
		}
	}

	public void removeItem(DownloadInfo downloadInfo, final int position) {
		// Nothing is removed or deleted unless the view is active. position must be a valid index
		// into items.
		if (view.isViewActive()) {
			items.remove(position);
			// deleteTask receives only the downloaded path and the url, with no task id.
			VideoInfo taskInfo = new VideoInfo();
			taskInfo.setFilePath(downloadInfo.getDownloadedFilePath());
			taskInfo.setVideoUrl(downloadInfo.getUrl());
			DownloadManager.getInstance().deleteTask(taskInfo);

			view.dismissDialog();
		}
	}

}
