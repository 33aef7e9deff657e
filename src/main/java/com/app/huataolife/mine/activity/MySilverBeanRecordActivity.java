/*
 * Shows the user's silver bean balances above a tabbed, paged record list, with one
 * MySliverBeanFragment page per entry of a string-array resource. initData runs with the views
 * bound: it sets the top bar title and rule link, fills the two balance labels from the user
 * session, wires the trading-hall button and then builds the tabs. tabTitles is shared by tab
 * setup and the pager adapter, which takes its page count and titles from it. onResume and onPause
 * report the page to the analytics agent, and onResume reapplies the status bar style.
 */
package com.app.huataolife.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.fragment.MySliverBeanFragment;
import com.app.huataolife.trade.activity.MyTradingHallActivity;
import com.app.huataolife.view.TopBarView;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.UserSession;
import app.update.NumberFormatUtils;

import java.util.ArrayList;

public class MySilverBeanRecordActivity extends BaseActivity {

    @BindView(R.id.tv_dou)
    public TextView tvDou;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_go_gold)
    public TextView tvGoGold;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    /**
     * Filled once in initTabs; the adapter's page count and titles come from here, so it must be
     * filled before the adapter is queried.
     */
    private final ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_silver_bean_record;
    }

    private void initTabs() {
        // The order of this array fixes the tab order and the position index each fragment
        // receives.
        String[] tabs = getResources().getStringArray(R.array.ht_silver_item);
        for (String tabName : tabs) {
            // setupWithViewPager below rebuilds the tab strip from the adapter's page titles,
            // which are these same names in the same order.
            tabLayout.addTab(tabLayout.newTab().setText(tabName));
            tabTitles.add(tabName);
        }

        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        //设置ViewPager最大缓存的页面个数
        viewPager.setOffscreenPageLimit(tabTitles.size());
        tabLayout.setupWithViewPager(viewPager);

        //设置自己的tab布局
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tab.setCustomView(R.layout.layout_common_tab_bg);
            TextView tabsTextView = tab.getCustomView().findViewById(R.id.tab_item_tv);
            tabsTextView.setText(tabs[i]);
            // Only the first tab is styled as selected here, matching the pager's initial page 0;
            // the listener added afterwards handles every later change.
            if (i == 0) {
                tabsTextView.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                tabsTextView.setTextSize(18);
                tabsTextView.getPaint().setFakeBoldText(true);    //加粗
            }
        }

        // Keeps each custom label in step with selection: the newly selected tab gets 18 sp, the
        // main color and bold, and the tab left goes back to 16 sp, the color_303133 color and
        // normal weight.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (null != tabView) {
                    TextView tabSelect = tabView.findViewById(R.id.tab_item_tv);
                    tabSelect.setTextSize(18);
                    tabSelect.setTextColor(ContextCompat.getColor(MySilverBeanRecordActivity.this, R.color.main_color));
                    tabSelect.getPaint().setFakeBoldText(true);    //加粗
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (null != tabView) {
                    TextView tabSelect = tabView.findViewById(R.id.tab_item_tv);
                    tabSelect.setTextSize(16);
                    tabSelect.setTextColor(ContextCompat.getColor(MySilverBeanRecordActivity.this, R.color.color_303133));
                    tabSelect.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Pager adapter backed by tabTitles; getItem builds a fresh fragment for a position, and
     * instantiateItem also covers fragments the manager restores from saved state.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return MySliverBeanFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super may hand back a fragment restored from saved state instead of one from
            // getItem, so the position is set again to keep it matched to its page.
            MySliverBeanFragment fragment = (MySliverBeanFragment) super.instantiateItem(container, position);
            fragment.setPosition(position);
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the data set is
            // notified, so pages are rebuilt instead of reused.
            return POSITION_NONE;
        }
    }

    private void openTradingHall(View v) {
        launchActivity(MyTradingHallActivity.class, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_silver_bean_record));
        // The rule page opens only when app data is loaded and holds a non-empty URL; otherwise
        // the click does nothing.
        topBarView.setRightText(getString(R.string.ht_card_rule), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().silverBeanRecordUrl)) {
                    ShowWebActivity.launch(MySilverBeanRecordActivity.this, AppDataModel.getAppData().silverBeanRecordUrl, "规则");
                }
            }
        });

        // Without a user account both labels keep their layout text.
        if (UserSession.getUserAccount() != null) {
            // tvDou shows the exchangeable balance and tvTotal the total, both passed through the
            // same number formatter.
            tvDou.setText(NumberFormatUtils.formatNumber(UserSession.getUserAccount().getCanExchangeSilverBean()));
            tvTotal.setText(NumberFormatUtils.formatNumber(UserSession.getUserAccount().getTotalSilverBean()));
        }
        tvGoGold.setOnClickListener(v -> openTradingHall(v));
        initTabs();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics agent sees when this page enters and
        // leaves the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume so the dark status bar text and the non-fitting window setting
        // take effect again after returning from another screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .init();
        MobclickAgent.onResume(this);
    }
}
