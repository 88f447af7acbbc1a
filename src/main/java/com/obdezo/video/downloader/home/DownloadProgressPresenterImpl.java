/*
 * Keeps the list of in-progress downloads for its view and keeps it in step with download manager
 * callbacks and network changes. tasks holds one VideoInfo per active download, with the newest at
 * index 0. onTaskCreated inserts entries, and onTaskProgress updates them or removes them on
 * completion. Each change reaches the view by index, but only while view.isActive().
 * onNetworkChanged picks connected or unconnected using the only-wifi preference. A disconnect
 * pauses the unpaused tasks and remembers them, and a reconnect resumes them. Loading, deleting,
 * thumbnails, status changes and the network steps run through RxJava on the io scheduler, report
 * on the main thread, and are kept in disposables so onDestroy can cancel them.
 */
package com.obdezo.video.downloader.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.obdezo.video.downloader.App;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.beans.WebEvent;
import com.obdezo.video.downloader.util.AppPrefs;
import com.obdezo.video.downloader.util.DownloadManager;
import com.obdezo.video.downloader.util.Logger;
import com.obdezo.video.downloader.util.NetworkUtils;
import com.obdezo.video.downloader.util.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class DownloadProgressPresenterImpl implements DownloadProgressPresenter {

	DownloadProgressView view;
	private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

	/**
	 * Ordered newest first, so the index of an entry here is the position passed to the view.
	 */
	List<VideoInfo> tasks = new ArrayList<>();

	// change to true if any task is added
	boolean listShown = false;

	// whether network is allowed
	private boolean networkAllowed = false;

	static final String TAG = "DownloadProgressPresenterImpl";

	/**
	 * A single instance is kept, so removeListener in onDestroy matches the listener that was
	 * added.
	 */
	private DownloadManager.DownloadStatusListener taskListener = new DownloadTaskListener(this);

	DownloadProgressPresenterImpl(DownloadProgressView view) {
		this.view = view;
	}

	/**
	 * Download callbacks reach this presenter only after this call; onDestroy removes the same
	 * listener.
	 */
	final void registerTaskListener() {
		Logger.debug(TAG, "registerListener");
		DownloadManager.getInstance().addListener(taskListener);
	}

	private long lastConnectedTime;
	private long lastUnconnectedTime;

	/**
	 * Filled by onNetworkUnconnected with the tasks it paused. onNetworkConnected resumes this
	 * list directly only when stoppedByNetworkListValid is true; otherwise it first loads the list
	 * in the background.
	 */
	List<VideoInfo> stoppedByNetworkTasks = new ArrayList<>();
	boolean stoppedByNetworkListValid = false;;

	private void onNetworkConnected() {
		Logger.debug(TAG, "requiredNetworkConnected");

		// Connect events less than 5000 ms after the last accepted one are ignored. For example,
		// events at t=0 and t=3000 ms run once. lastConnectedTime starts at 0, so the first
		// connect always passes.
		if (System.currentTimeMillis() - lastConnectedTime < 5 * 1000) {
			Logger.debug(TAG, "requiredNetworkConnected interval limit");
			return;
		}

		lastConnectedTime = System.currentTimeMillis();
		// Clearing the disconnect timestamp lets a disconnect that follows right away still be
		// handled.
		lastUnconnectedTime = 0;

		networkAllowed = true;

		// Every listed task loses its stopped-by-network flag, including tasks that were not in
		// the paused list.
		for (VideoInfo taskInfo : tasks) {
			taskInfo.setStopByNetwork((byte) 0);
		}

		Logger.debug(TAG, "requiredNetworkConnected: mIsStopByNetworkListValid=" + stoppedByNetworkListValid);

		if (stoppedByNetworkListValid) {
			Logger.debug(TAG, "requiredNetworkConnected: resumeAllTasks"
					+ " mStopByNetworkTaskList.size()=" + stoppedByNetworkTasks.size());
			// Resumed tasks are handed to startBackgroundTasks as well, which runs
			// StopByNetworkUpdater.
			if (!stoppedByNetworkTasks.isEmpty()) {
				DownloadManager.getInstance()
						.resumeTasks(stoppedByNetworkTasks);
				startBackgroundTasks();
			}
			if (view.isActive()) {
				view.hideWifiBanner();
			}
		} else {
			// Without a valid list, NetworkStopLoadCallable runs on the io scheduler and its
			// result goes to NetworkStopLoadObserver on the main thread.
			disposables.add(
					io.reactivex.Observable.fromCallable(new NetworkStopLoadCallable(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
							.subscribe(new NetworkStopLoadObserver(this),
									new NetworkStopErrorObserver(this)));
		}
	}

	private void onNetworkUnconnected() {
		Logger.debug(TAG, "requiredNetworkUnconnected");

		// Same 5 second debounce as for connect, with its own timestamp; each accepted change
		// clears the other's, so a connect and a disconnect never block each other.
		if (System.currentTimeMillis() - lastUnconnectedTime < 5 * 1000) {
			Logger.debug(TAG, "requiredNetworkUnconnected interval limit");
			return;
		}

		lastUnconnectedTime = System.currentTimeMillis();
		lastConnectedTime = 0;

		networkAllowed = false;

		// Cleared first, so the list holds only the tasks stopped by this disconnect.
		stoppedByNetworkTasks.clear();
		for (int i = 0; i < tasks.size(); i++) {
			VideoInfo taskInfo = tasks.get(i);
			Logger.debug(TAG, "requiredNetworkUnconnected: id=" + taskInfo.getId() + ", status=" + taskInfo.getStatus());

			// Paused tasks are left alone; every other task is marked pending and flagged as
			// stopped by network.
			if (taskInfo.getStatus() != FileDownloadStatus.paused) {
				taskInfo.setStatus(FileDownloadStatus.pending);
				taskInfo.setStopByNetwork((byte) 1);
				if (view.isActive()) {
					Logger.debug(TAG, "requiredNetworkUnconnected: notifyItemChanged");
					view.updateVideoItem(i, taskInfo);
				}
				stoppedByNetworkTasks.add(taskInfo);
			}
		}
		Logger.debug(TAG, "requiredNetworkUnconnected: mStopByNetworkTaskList=" + stoppedByNetworkTasks);

		Logger.debug(TAG, "requiredNetworkUnconnected: pauseTask");

		// The tasks are paused only after they are marked pending, so the view already shows them
		// as waiting.
		DownloadManager.getInstance().pauseTasks(stoppedByNetworkTasks);

		Logger.debug(TAG, "requiredNetworkUnconnected: mStopByNetworkTaskList.size()=" + stoppedByNetworkTasks.size());

		// The wifi banner is shown here only when nothing was stopped. Otherwise
		// StopByNetworkCallable runs and StopByNetworkObserver receives its result.
		if (stoppedByNetworkTasks.isEmpty()) {
			if (view.isActive()) {
				view.showWifiBanner();
			}

			return;
		}

		disposables.add(
				io.reactivex.Observable.fromCallable(new StopByNetworkCallable(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new StopByNetworkObserver(this),
								new NetworkUnconnectedErrorObserver(this)));
	}

	/**
	 * This work goes to TaskExecutor, not into disposables, so onDestroy does not cancel it.
	 */
	final void startBackgroundTasks() {
		TaskExecutor.getInstance().execute(new StopByNetworkUpdater(this));
	}

	public void loadTasks() {
		view.showLoading();

		// ProgressLoadCallable does the load on the io scheduler, and ProgressLoadObserver or
		// ProgressLoadErrorObserver gets the outcome on the main thread after showLoading.
		disposables.add(io.reactivex.Observable.fromCallable(new ProgressLoadCallable(this))
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ProgressLoadObserver(this),
						new ProgressLoadErrorObserver(this)));
	}

	public void onStart() {

	}

	final void onTaskCreated(com.liulishuo.filedownloader.BaseDownloadTask newTask) {

		VideoInfo taskInfo = new VideoInfo();
		taskInfo.setId(newTask.getId());
		taskInfo.setFilePath(newTask.getPath());
		taskInfo.setVideoUrl(newTask.getUrl());
		taskInfo.setName(newTask.getFilename());
		taskInfo.setStatus(newTask.getStatus());
		// The download tag is cast to String, so a task tagged with any other type throws
		// ClassCastException here.
		taskInfo.setPageUrl((String)newTask.getTag());
		taskInfo.setSize(newTask.getLargeFileTotalBytes());
		taskInfo.setSpeed(newTask.getSpeed());
		taskInfo.setProgress(newTask.getLargeFileSoFarBytes());

		Logger.debug(TAG, "update progress add newTask, status=" + taskInfo.getStatus()
				+ ",id=" + taskInfo.getId());

		// The first created task hands the tasks list itself to the view; after that, only the
		// insert notification is sent.
		if (!listShown) {
			view.showVideoList(tasks);

			listShown = true;
		}

		// Inserting at 0 matches the notifyItemInserted(0) below.
		tasks.add(0, taskInfo);

		loadThumbnail(taskInfo);

		if (view.isActive()) {
			view.notifyItemInserted(0);
		}
	}

	/**
	 * 下载任务进度通知
	 */
	final void onTaskProgress(com.liulishuo.filedownloader.BaseDownloadTask task) {

		for (int i = 0; i < tasks.size(); i++) {
			VideoInfo taskInfo = tasks.get(i);

			// Tasks are matched by id, and the loop stops at the first match.
			if (task.getId() == taskInfo.getId()) {

				taskInfo.setSpeed(task.getSpeed());
				taskInfo.setProgress(task.getLargeFileSoFarBytes());
				taskInfo.setSize(task.getLargeFileTotalBytes());
				taskInfo.setStatus(task.getStatus());

				Logger.debug(TAG, "update progress Task, status=" + task.getStatus()
						+ ",id=" + taskInfo.getId() + ", mData=" + tasks);

				// Completion sets progress to the full size and takes the entry out of the list.
				if (task.getStatus() == FileDownloadStatus.completed) {
					taskInfo.setProgress(task.getLargeFileTotalBytes());

					Logger.debug(TAG, "update progress Task, status=completed"
							+ ",id=" + taskInfo.getId() + ", mData=" + tasks);

					tasks.remove(i);

					Logger.debug(TAG, "update progress Task, status=completed"
							+ ",id=" + taskInfo.getId() + ", remove: " + i
							+ ", now mData=" + tasks);

					if (view.isActive()) {
						Logger.debug(TAG, "update progress Task, status=completed"
								+ ",id=" + taskInfo.getId()
								+ ",notifyItemRemoved");
						// The count passed covers the entries that shifted up. For example, with 5
						// tasks, completing index 1 leaves 4, so 4 - 1 = 3 items are reported from
						// index 1.
						view.notifyItemRemoved(i, tasks.size() - i);
					}

					if (view.isActive() && tasks.isEmpty()) {
						Logger.debug(TAG, "update progress Task, status=completed"
								+ ",id=" + taskInfo.getId()
								+ ",showLoadDataEmpty");
						view.showEmptyView();
					}

				} else {
					if (view.isActive()) {
						Logger.debug(TAG, "update progress Task"
								+ ", id=" + taskInfo.getId()
								+ ",notifyItemChanged");

						// This override happens only while the view is active. While offline, a
						// progress callback still shows the task as pending and stopped by
						// network.
						if (!networkAllowed) {
							Logger.debug(TAG, "update progress Task, required wifi");
							taskInfo.setStatus(FileDownloadStatus.pending);
							taskInfo.setStopByNetwork((byte) 1);
						} else {
							taskInfo.setStopByNetwork((byte) 0);
						}

						view.updateVideoItem(i, taskInfo);
					}
				}

				break;
			}
		}
	}


	boolean isNewTask(com.liulishuo.filedownloader.BaseDownloadTask task) {
		boolean isNewTask = true;

		// Completed, block-completed, paused or progressing tasks never count as new; other tasks
		// count as new only when their id is not listed yet.
		if (task.getStatus() == FileDownloadStatus.completed
				|| task.getStatus() == FileDownloadStatus.blockComplete
				|| task.getStatus() == FileDownloadStatus.paused
				|| task.getStatus() == FileDownloadStatus.progress) {
			isNewTask = false;
		} else {
			for (VideoInfo taskInfo : tasks) {
				if (taskInfo.getId() == task.getId()) {
					isNewTask = false;
					break;
				}
			}
		}
		return isNewTask;
	}

	/**
	 * type is 1 when the task's page is reopened and 0 when the user deletes the task; both pause
	 * and delete it.
	 */
	private void removeTask(final VideoInfo videoInfo, final int position, final int type) {
		// DeleteTaskCallable runs on the io scheduler, and DeleteTaskObserver gets the position
		// and type back on the main thread.
		disposables.add(
				io.reactivex.Observable.fromCallable(new DeleteTaskCallable(this, videoInfo)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DeleteTaskObserver(this, videoInfo, position, type),
								new DeleteErrorObserver(this)));
	}

	public void openPage(VideoInfo videoInfo, int position) {
		// The page event is posted before the removal starts, and the removal itself finishes
		// asynchronously.
		org.greenrobot.eventbus.EventBus.getDefault().post(new WebEvent(videoInfo.getPageUrl()));
		removeTask(videoInfo, position, 1);
	}

	@Override
	public void onDestroy() {
		if (disposables != null) {
			// clear disposes the pending work but leaves the container usable, unlike dispose.
			disposables.clear();
		}
		DownloadManager.getInstance().removeListener(taskListener);
	}

	public void deleteTask(VideoInfo videoInfo, int position) {
		removeTask(videoInfo, position, 0);
	}

	void loadThumbnail(VideoInfo videoInfo) {
		Logger.debug(TAG, "getVideoThumbnail: url=" + videoInfo.getVideoUrl() + " start");
		// The thumbnail is built on the io scheduler. ThumbnailObserver or ThumbnailErrorObserver
		// receives the same VideoInfo on the main thread.
		disposables.add(
				io.reactivex.Observable.fromCallable(new ThumbnailCallable(this, videoInfo)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(new ThumbnailObserver(this, videoInfo), new ThumbnailErrorObserver(this, videoInfo)));
	}            


	public void onNetworkChanged() {
		Context context = App.getContext();
		// With no network at all, the task is always treated as unconnected.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Logger.debug(TAG, "onReceive: no network");
			onNetworkUnconnected();
			return;
		}

		// When the preference is unset, it defaults to true, meaning wifi only.
		boolean isOnlyWifi = AppPrefs.getInstance().getBoolean("key_is_only_wifi", true);

		// For example, with mobile data on and only-wifi true, this is unconnected; with only-wifi
		// false, it is connected. A network that is neither wifi nor mobile, with only-wifi false,
		// matches no branch and changes nothing.
		if (NetworkUtils.isWifiConnected(context)) {
			Logger.debug(TAG, "onReceive: wifi connected");
			onNetworkConnected();
		} else if (!NetworkUtils.isWifiConnected(context) && isOnlyWifi) {
			onNetworkUnconnected();
		} else if (NetworkUtils.isMobileConnected(context) && !isOnlyWifi) {
			Logger.debug(TAG, "onReceive: mobile connected");
			onNetworkConnected();
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	Bitmap extractFrame(String videoPath, int width, int height) {
		// Returns null if setDataSource or getFrameAtTime throws a RuntimeException. release is
		// attempted in every case, and its own failures are swallowed.
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // api level 14
				Map<String, String> headers = new HashMap<String, String>();
				// On API 14 and above, the overload with headers is used, here with an empty map.
				retriever.setDataSource(videoPath, headers);
			} else {
				retriever.setDataSource(videoPath);
			}
			return retriever.getFrameAtTime();

		} catch (RuntimeException ex) {

		} finally {
			try {
				retriever.release();
			} catch (Exception ex) {
				// Ignore failures while cleaning up.
			}
		}

		return null;
	}

	public void changeStatus(final VideoInfo videoInfo, final int position) {

		// ChangeStatusCallable runs on the io scheduler. ChangeStatusObserver gets the position
		// and VideoInfo on the main thread, and failures go to SilentErrorObserver.
		disposables.add(
				io.reactivex.Observable.fromCallable(new ChangeStatusCallable(this, videoInfo)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ChangeStatusObserver(this, position, videoInfo),
								new SilentErrorObserver(this)));
	}

}
