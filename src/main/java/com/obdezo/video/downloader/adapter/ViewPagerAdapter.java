/*
 * Serves a fixed list of ready-made views as ViewPager pages. instantiateItem adds the held view
 * to the container and returns that same view as the page key, which is why isViewFromObject can
 * compare by identity. destroyItem removes the view again by position.
 */
package com.obdezo.video.downloader.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

  private List<View> pages;

  public ViewPagerAdapter(List<View> pages) {
    this.pages = pages;
  }

  @Override
  public int getCount() {
    return pages.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View v = pages.get(position);
    container.addView(v);
    return v;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(pages.get(position));
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
