/*
 * When subscribed, reads the count of completed videos and their total size from the database into
 * the fragment's fields. It then emits a single 1L and completes. The emitted value carries no
 * data; it only signals that the fields are filled.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.db.DatabaseManager;

/**
 * 从数据库读取视频数量
 **/
class StatsLoader implements io.reactivex.ObservableOnSubscribe<Long> {

	final MyFragment fragment;

	StatsLoader(MyFragment myFragment) {
		this.fragment = myFragment;
	}

	@Override
	public void subscribe(io.reactivex.ObservableEmitter<Long> emitter) throws Exception {
		fragment.downloadCount = DatabaseManager.countCompletedVideos();
		fragment.fileSize = DatabaseManager.getCompletedSize();

		emitter.onNext(1L);
		emitter.onComplete();
	}
}
