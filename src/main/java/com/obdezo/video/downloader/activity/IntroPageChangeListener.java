/*
 * Keeps the introduction screen's indicator dots, guide text and button label in step with
 * whichever pager page becomes selected.
 */
package com.obdezo.video.downloader.activity;

import androidx.viewpager.widget.ViewPager;

import com.obdezo.video.downloader.R;

class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    private final IntroductionActivity activity;

    IntroPageChangeListener(IntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.viewPager.setCurrentItem(position);
        // The new dot turns white before the old one turns yellow, with currentPage as the old
        // index, so currentPage must be updated last. If both indexes are equal, the dot ends up
        // yellow.
        activity.indicatorViews.get(position).setImageResource(R.drawable.cycle_white_btn);
        activity.indicatorViews.get(activity.currentPage).setImageResource(R.drawable.cycle_yellow_btn);
        // guideTexts and nextLabels each need an entry for every page index, or get throws.
        activity.guideTextView.setText(activity.guideTexts.get(position));
        activity.nextButton.setText(activity.nextLabels.get(position));
        activity.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
