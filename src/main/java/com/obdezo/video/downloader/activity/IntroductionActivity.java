/*
 * Shows a five-page introduction in a ViewPager, where each page is an inflated item holding one
 * guide image, with a text line, dot indicators, a next button and a close button around it. The
 * constructor fixes the image ids. initViews fills the parallel lists guideTexts, nextLabels and
 * pageSelected with one entry per page, builds the pages and dots, and attaches the listeners.
 * IntroPageChangeListener, IntroCloseListener and IntroNextListener receive this activity and can
 * reach its package-visible fields, such as currentPage, guideTextView, nextButton,
 * indicatorViews, guideTexts and nextLabels.
 */
package com.obdezo.video.downloader.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntroductionActivity extends BaseSecondaryActivity {
    private List<View> pageViews;
    private ViewPagerAdapter pagerAdapter;
    ViewPager viewPager;

    /**
     * Index of the shown page; initIndicators resets it to 0 so the first dot is drawn as
     * selected.
     */
    int currentPage;
    TextView guideTextView;
    TextView nextButton;
    /**
     * One dot per guide image, in page order.
     */
    List<ImageView> indicatorViews;
    private List<Integer> guideImageIds;
    List<String> guideTexts;
    /**
     * Only the first page starts as true.
     */
    private List<Boolean> pageSelected;
    List<String> nextLabels;
    private LinearLayout indexLayout;
    private ImageView closeButton;

    public IntroductionActivity() {
        // initViews reads indexes 0 to 4 from this list in a fixed loop of five, so fewer ids
        // would throw IndexOutOfBoundsException.
        guideImageIds = Arrays.asList(new Integer[]{R.mipmap.guide1, R.mipmap.guide2,
                R.mipmap.guide3, R.mipmap.guide4, R.mipmap.guide5});
            guideTexts = new ArrayList<>();
        pageSelected = new ArrayList<>();
            nextLabels = new ArrayList<>();
    }

    /**
     * Adds one dot per image id to indexLayout, each sized by dp8, and all but the first get a
     * left margin of dp10; the dot at currentPage uses the white drawable and the rest use the
     * yellow one.
     */
    private void initIndicators() {
        currentPage = 0;
            indicatorViews = new ArrayList<>();
        ImageView imageView;
        LinearLayout.LayoutParams margins;
        for (int i = 0; i < guideImageIds.size(); i++) {
            imageView = new ImageView(this);
            if (currentPage == i) {
                imageView.setImageResource(R.drawable.cycle_white_btn);
            } else {
                imageView.setImageResource(R.drawable.cycle_yellow_btn);
            }
            indicatorViews.add(imageView);
            margins = new LinearLayout.LayoutParams(getResources()
                    .getDimensionPixelOffset(R.dimen.dp8), getResources().getDimensionPixelOffset(R.dimen.dp8));
            if (i != 0) {
                margins.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);
            }
            indexLayout.addView(imageView, margins);
        }
    }

    private void initViews() {
        List<String> guideTextList = Arrays.asList(new String[]
                {getString(R.string.guide_txt1), getString(R.string.guide_txt2),
                        getString(R.string.guide_txt3), getString(R.string.guide_txt4), getString(R.string.guide_txt5)});
        // Only the fifth entry uses guide_Got_it; the first four use guide_Next_page.
        List<String> nextLabelsList = Arrays.asList(new String[]
                {getString(R.string.guide_Next_page), getString(R.string.guide_Next_page),
                        getString(R.string.guide_Next_page), getString(R.string.guide_Next_page), getString(R.string.guide_Got_it)});
        guideTextView = findViewById(R.id.guide_txt_tv);
            nextButton = findViewById(R.id.guide_nextPage_tv);
            closeButton = findViewById(R.id.guide_close_img);
            indexLayout = findViewById(R.id.index_layout);
        pageViews = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            guideTexts.add(guideTextList.get(i));
            nextLabels.add(nextLabelsList.get(i));

            if (i == 0) {
                pageSelected.add(true);
            } else {
                pageSelected.add(false);
            }
            // Pages are inflated without a parent and collected in pageViews for the
            // ViewPagerAdapter.
            View view = LayoutInflater.from(this).inflate(R.layout.viewpager_item, null);
            ((ImageView) view.findViewById(R.id.viewPager_item_img)).setImageResource(guideImageIds.get(i));
            pageViews.add(view);
        }
        // indexLayout must already be looked up here, since initIndicators adds the dots to it.
        initIndicators();
        guideTextView.setText(guideTexts.get(0));
        viewPager = findViewById(R.id.viewPager);
            pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new IntroPageChangeListener(this));
        closeButton.setOnClickListener(new IntroCloseListener(this));
        nextButton.setOnClickListener(new IntroNextListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPageName() {
        return "IntroductionActivity";
    }
}
