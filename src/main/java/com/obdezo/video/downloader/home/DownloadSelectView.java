/*
 * The calls the selection presenter makes on its dialog: list refreshes, showing or hiding the
 * head bar, playing a file, and closing.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.listener.BaseView;

public interface DownloadSelectView extends BaseView<DownloadSelectPresenter> {
	void notifyItemInserted(int position);

	void playVideo(String filePath);

	boolean isViewActive();

	void hideHead();

	void showHead();
	void notifyDataSetChanged();
	void dismissDialog();
}
