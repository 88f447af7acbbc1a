package com.obdezo.video.downloader.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The "more" button of a finished download's row, which anchors the row's popup menu.
 */
public class PopupAnchorImageView extends AppCompatImageView {

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public PopupAnchorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
