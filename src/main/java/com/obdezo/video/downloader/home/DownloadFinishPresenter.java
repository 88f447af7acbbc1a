/*
 * Declares the calls a finished-downloads screen makes on its presenter: adding an item, deleting
 * or acting on an item at a position, loading the videos, and a selection mode with select-all and
 * delete-selected.
 */
package com.obdezo.video.downloader.home;

import android.view.View;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.listener.BasePresenter;

/**
 * The presenter of the finished downloads; items are addressed by position.
 */
public interface DownloadFinishPresenter extends BasePresenter {

	void onItemAdded(VideoInfo videoInfo);

	void deleteVideo(VideoInfo videoInfo, int position);

	void onItemActionClicked(VideoInfo videoInfo, int position, View action);

	void toggleSelectAll();

	void deleteSelected();

	void toggleSelectMode();
	void loadVideos();
	boolean isSelectMode();
}
