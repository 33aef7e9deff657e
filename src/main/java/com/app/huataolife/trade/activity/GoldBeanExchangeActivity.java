/*
 * Shows a title bar over a swipeable row of tabs, one per string in the `ht_gold_bean_dui_item`
 * array, where each page is a `GoldBeanExchangeFragment` built from its position and a shared
 * `GoldBeanCommonInfo`. `start` puts that info into the intent under "beanEntity", and `initData`
 * reads it back before `initTabs` creates the pager adapter, so every page receives the same
 * object. The tab labels are collected into a list, and the adapter takes its page count and
 * titles from that list. A selected tab is drawn at 18sp, bold and in `main_color`; an unselected
 * tab is drawn at 16sp, not bold and in `color_303133`.
 */
package com.app.huataolife.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.pojo.ht.GoldBeanCommonInfo;
import com.app.huataolife.trade.fragment.GoldBeanExchangeFragment;
import com.app.huataolife.view.TopBarView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import app.update.StatusBarUtils;

import java.util.ArrayList;

public class GoldBeanExchangeActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    /**
     * Page labels in display order. The adapter's `getCount` and `getPageTitle` read this list, so
     * it must be filled before the adapter is attached. `initTabs` only appends to it.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Read from the "beanEntity" extra in `initData`. It is null when the activity was started
     * without that extra, and it is passed unchanged to every page.
     */
    private GoldBeanCommonInfo beanInfo;

    private void initTabs() {
        // This local array shadows the field of the same name. The loops use the array, and
        // `this.tabTitles` refers to the list.
        String[] tabTitles = getResources().getStringArray(R.array.ht_gold_bean_dui_item);
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
            this.tabTitles.add(title);
        }
        // The adapter is set only after the list is filled, because its count comes from that
        // list. The offscreen limit on the next line equals the page count, so every page is kept
        // alive instead of being destroyed while off screen.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        //关联viewPager和tabLayout
        viewPager.setOffscreenPageLimit(this.tabTitles.size());
        // `setupWithViewPager` rebuilds the tabs from the adapter's page titles and replaces the
        // tabs added above. That is why the custom tab views are applied only after this call.
        tabLayout.setupWithViewPager(viewPager);
        //设置tabLayout 选中和未选中的样式
        for (int i = 0; i < tabTitles.length; i++) {
            // `getTabAt` returns null for an index outside the current tabs, so a tab that does
            // not exist is skipped.
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                // The custom layout replaces the default label, so the title is set again on its
                // `tab_item_tv`.
                tabAt.setCustomView(R.layout.layout_common_tab_bg);
                TextView tv = tabAt.getCustomView().findViewById(R.id.tab_item_tv);
                tv.setText(tabTitles[i]);
                // The selection listener is registered only after the tabs exist, so it is never
                // called for the tab already selected at index 0. That tab gets its selected style
                // here by hand.
                if (i == 0) {
                    tv.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                    tv.setTextSize(18);
                    tv.getPaint().setFakeBoldText(true);
                }
            }
        }
        // Each change of tab calls `onTabUnselected` for the old tab and `onTabSelected` for the
        // new one, so exactly one tab shows the selected style at a time.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv = customView.findViewById(R.id.tab_item_tv);
                    tv.setTextSize(18);
                    tv.setTextColor(ContextCompat.getColor(GoldBeanExchangeActivity.this, R.color.main_color));
                    tv.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv = customView.findViewById(R.id.tab_item_tv);
                    tv.setTextSize(16);
                    tv.setTextColor(ContextCompat.getColor(GoldBeanExchangeActivity.this, R.color.color_303133));
                    tv.getPaint().setFakeBoldText(false);
                }
            }

            // Tapping the current tab again changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_gold_bean_exchange;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitleText(getString(R.string.ht_gold_bean_dui));
        // The cast matches what `start` stores under the same key.
        beanInfo = (GoldBeanCommonInfo) getIntent().getSerializableExtra("beanEntity");
        initTabs();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with `MobclickAgent.onResume` below, so the analytics session covers the time the
        // screen is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is set up again on every resume, not just once at creation.
        StatusBarUtils.initStatusBar(this);
        MobclickAgent.onResume(this);
    }

    /**
     * This is an inner class, so it reads the activity's current `tabTitles` and `beanInfo` each
     * time it is called.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only delegates to the base class, which saves the fragment's state and removes the
            // fragment.
            super.destroyItem(container, position, object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the base adapter has no fragment for this position. An existing or
            // restored fragment goes through `instantiateItem` without this call.
            return GoldBeanExchangeFragment.newInstance(position, beanInfo);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // always rebuild the pages when the adapter is notified
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The base method may return a fragment that already exists or was restored with old
            // arguments. `updateArguments` then pushes the current position and `beanInfo` into it
            // every time the page is attached.
            GoldBeanExchangeFragment fragment = (GoldBeanExchangeFragment) super.instantiateItem(container, position);
            fragment.updateArguments(position, beanInfo);
            return fragment;
        }
    }

    /**
     * Stores the info under "beanEntity", the key `initData` reads, and launches the screen from
     * the given activity.
     */
    public static void start(Activity activity, GoldBeanCommonInfo infoEntity) {
        Intent intent = new Intent(activity, GoldBeanExchangeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("beanEntity", infoEntity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
