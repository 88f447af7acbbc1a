/*
 * Maps the four bottom navigation items to main pages 0 to 3. Each item first logs the
 * home_bottom_tab_event with its own value, then switches the page.
 */
package com.obdezo.video.downloader.activity;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.util.StatisticsUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;

    BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.navigation_tab) {
            StatisticsUtils.onEventWithParam("home_bottom_tab_event", "event", "tab");
            activity.switchNavigationFragment(0);
            return true;
        } else if (id == R.id.navigation_progress) {
            StatisticsUtils.onEventWithParam("home_bottom_tab_event", "event", "progress");
            activity.switchNavigationFragment(1);
            return true;
        } else if (id == R.id.navigation_finished) {
            StatisticsUtils.onEventWithParam("home_bottom_tab_event", "event", "finish");
            // Opening the finished page resets the finished ids and their badge to zero before
            // switching. This matches how DownloadTaskListener clears completions while page 2 is
            // showing.
            activity.finishedTaskIds.clear();
            activity.finishedBadge.setBadgeNumber(0);
            activity.switchNavigationFragment(2);
            return true;
        } else if (id == R.id.navigation_setting) {
            StatisticsUtils.onEventWithParam("home_bottom_tab_event", "event", "mine");
            activity.switchNavigationFragment(3);
            return true;
        }
        // Returning false for any other id tells the navigation view not to mark that item as
        // selected.
        return false;
    }
}
