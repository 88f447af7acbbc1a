/*
 * Robolectric tests for the five-page guide. Each click on the next label moves the pager one page
 * and moves the guide text and the white dot along with it. On the last page the label reads
 * got-it, and a click there stores the download_method flag and finishes. The close image finishes
 * the guide straight from the first page.
 */
package com.obdezo.video.downloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    /**
     * Returns the drawable resource a dot was created from, so the current dot (white) can be told
     * from the others (yellow).
     */
    private static int dotResource(LinearLayout dots, int index) {
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nextWalksTheFivePagesWithTheDotsAndTheLastButtonStoresTheMethodAndCloses() {
        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        LinearLayout dots = activity.findViewById(R.id.index_layout);
        TextView next = activity.findViewById(R.id.guide_nextPage_tv);
        TextView text = activity.findViewById(R.id.guide_txt_tv);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, dots.getChildCount());
        assertEquals(activity.getString(R.string.guide_txt1), text.getText().toString());
        assertEquals(R.drawable.cycle_white_btn, dotResource(dots, 0));

        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.guide_txt2), text.getText().toString());
        assertEquals(R.drawable.cycle_white_btn, dotResource(dots, 1));
        assertEquals(R.drawable.cycle_yellow_btn, dotResource(dots, 0));

        // Three more clicks take the pager from page 1 to page 4, the last of the five.
        for (int page = 2; page <= 4; page++) {
            next.performClick();
        }
        assertEquals(4, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.guide_Got_it), next.getText().toString());
        // The flag is false just before the final click, so the true read afterwards can only come
        // from that click.
        assertFalse(AppPrefs.getInstance().getBoolean("download_method", false));
        next.performClick();
        assertTrue(AppPrefs.getInstance().getBoolean("download_method", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonClosesTheGuide() {
        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        activity.findViewById(R.id.guide_close_img).performClick();
        assertTrue(activity.isFinishing());
    }
}
