/*
 * Hosts a two-page pager of FollowCircleFragment feeds, created with types 0 and 1, plus a publish
 * button. onViewCreated calls initTabs, which creates the pages on the first view and only rebinds
 * them to the new ViewPager on later views. This works because the lists live as long as the
 * fragment. Selecting a page bolds its title and sets hasMore true on that page's fragment and
 * false on the other.
 */
package com.app.huataolife.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import common.base.app.util.ClickGuard;
import com.app.huataolife.R;
import com.app.huataolife.adapter.BaseFragmentPagerAdapter;
import com.app.huataolife.base.fragment.BaseFragment;
import com.app.huataolife.find.activity.PublishCircleActivity;
import com.app.huataolife.find.fragment.FollowCircleFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class FindFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    public SlidingTabLayout mXTabLayout;

    @BindView(R.id.home_pager)
    public ViewPager mViewPager;
    @BindView(R.id.status_bar)
    public View statusBar;

    /**
     * Kept across view recreation. initTabs treats a non-empty tabTitles as meaning the pages
     * already exist.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private int currentTab = 0;

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ht_find, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initTabs() {
        if (!tabTitles.isEmpty()) {
            // The pages already exist from an earlier view of this fragment; only rebind them.
            setupViewPager();
            return;
        }
        tabTitles.add("推荐");
        tabTitles.add("关注");
//初始化Fragment
        FollowCircleFragment tuijFragment = FollowCircleFragment.newInstance(0);
        // Only the first page starts with hasMore set, matching currentTab 0 as the initial
        // selection.
        tuijFragment.hasMore = true;
        FollowCircleFragment guanzFragment = FollowCircleFragment.newInstance(1);
        tabFragments.add(tuijFragment);
        tabFragments.add(guanzFragment);
        setupViewPager();
    }

    private void updateTabTypeface(int position) {
        for (int i = 0; i < tabTitles.size(); i++) {
            final TextView titleView = mXTabLayout.getTitleView(i);
            if (i == position) {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    private void setupViewPager() {
        // Each call builds a new adapter over the same title and fragment lists, using the child
        // manager.
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), tabTitles, tabFragments);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so neither feed page is destroyed while the other is
        // shown.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        mXTabLayout.setViewPager(mViewPager);
        if (tabTitles.size() > 0) {
            updateTabTypeface(currentTab);
        }
        mXTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                updateTabTypeface(currentTab);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabTypeface(currentTab);
                // Every entry is cast to FollowCircleFragment, which holds because initTabs adds
                // only that type. Example: swiping to position 1 sets hasMore false on page 0 and
                // true on page 1.
                for (int i = 0; i < tabFragments.size(); i++) {
                    FollowCircleFragment fragment = (FollowCircleFragment) tabFragments.get(i);
                    if (fragment != null && i == position) {
                        fragment.hasMore = true;
                    } else {
                        fragment.hasMore = false;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initTabs();
    }

    @OnClick(R.id.iv_publish)
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Clicks that ClickGuard reports as too fast for this view id are ignored.
        if (!ClickGuard.isFastClick(view.getId())) {
            switch (view.getId()) {
                case R.id.iv_publish:
                    PublishCircleActivity.start(getActivity());
                    break;
            }
        }
    }

    private boolean isFirst = true;
}
