/*
 * Converts a dp measure into whole pixels for the screen's density.
 */
package com.obdezo.video.downloader.util;

import android.content.Context;

public class DisplayUtils {

    public static int dpToPx(float dp, Context context) {
        // The added 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.0
        // and casts to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
