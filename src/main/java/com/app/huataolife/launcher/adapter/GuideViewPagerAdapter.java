/*
 * Supplies a fixed list of ready-made ImageViews to a ViewPager as its pages, adding each view to
 * the pager when its position is shown and removing it when the pager drops it; the view itself is
 * the page key.
 */
package com.app.huataolife.launcher.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {
    private List<ImageView> images;

    public GuideViewPagerAdapter(List<ImageView> imgs) {
        this.images = imgs;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(images.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(images.get(position), 0);

        return images.get(position);
    }
}
