/*
 * Main-thread display step of the stats load: writes the fragment's downloadCount and formatted
 * fileSize into their labels, without using the emitted value.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.FileSizeFormatter;

import io.reactivex.functions.Consumer;

class StatsConsumer implements Consumer<Long> {
    private MyFragment myFragment;
    StatsConsumer(MyFragment myFragment){
        this.myFragment = myFragment;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // Each label is skipped while still null, before initViews has found it.
        if(myFragment.downloadNumText != null)
            myFragment.downloadNumText.setText(String.valueOf(myFragment.downloadCount));
        if(myFragment.fileSizeText != null)
            myFragment.fileSizeText.setText(FileSizeFormatter.formatFileSize(myFragment.fileSize));
    }
}
