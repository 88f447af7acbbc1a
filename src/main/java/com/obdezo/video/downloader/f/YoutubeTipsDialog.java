/*
 * Tips dialog that sets its layout, widens its window to a fraction of the screen width, and wires
 * the cancel view to dismiss it. The width change is skipped when getWindow() returns null.
 */
package com.obdezo.video.downloader.f;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.obdezo.video.downloader.R;

public class YoutubeTipsDialog extends Dialog {
    private int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public YoutubeTipsDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_youtube_tips);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is 80% of the display width in pixels, cut down to an int: on a
            // 1080-pixel-wide screen, 1080 * 0.8 gives 864.
            layoutParams.width = (int) (getScreenWidth(getContext()) * .8f);
            window.setAttributes(layoutParams);
        }

        findViewById(R.id.tv_cancel).setOnClickListener(new TipsCancelClickListener(this));
    }
}
