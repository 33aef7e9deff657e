/*
 * Shows the user's gift pack total and a tabbed pager of earnings pages, one page per entry of a
 * string array resource. initData fills the total from the current session account, then initTabs
 * builds the pager, the styled tabs and the selection listener, and finally jumps to the page
 * index passed in the "type" extra. The inner adapter reads the shared tabTitles list for its page
 * count and titles, and it creates an EarningsFragment for each position. The withdraw button
 * opens TiXianActivity, and onPause/onResume pair the MobclickAgent calls around the visible
 * period.
 */
package com.app.huataolife.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.app.huataolife.home.fragment.EarningsFragment;
import com.app.huataolife.mine.activity.TiXianActivity;
import com.app.huataolife.view.TopBarView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import app.core.UserSession;
import app.update.NumberFormatUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * Shows the gift pack total amount and one earnings tab per category.
 */

public class MyEarningsActivity extends BaseActivity {

    @BindView(R.id.tv_dou)
    public TextView tvDou;
    @BindView(R.id.tv_go)
    public LinearLayout tvGo;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * Page titles in resource order; the adapter's count and titles come from this list, so it
     * must be filled before the adapter is set.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Initial page index read from the "type" extra, defaulting to 0 when absent.
     */
    private int type;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_earnings;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_total_earnings));
        type = getIntent().getIntExtra("type", 0);

        // With no session account the amount view keeps its layout text; an empty amount string
        // shows "0" without going through the formatter.
        if (UserSession.getUserAccount() != null) {
            String giftPackTotalAmount = UserSession.getUserAccount().getGiftPackTotalAmount();
            tvDou.setText(TextUtils.isEmpty(giftPackTotalAmount) ? "0" : NumberFormatUtils.formatAmount(giftPackTotalAmount));
        }

        initTabs();
        tvGo.setOnClickListener(v -> onWithdrawClick(v));
    }

    private void initTabs() {
        String[] mTitles = getResources().getStringArray(R.array.ht_total_earnings_item);
        int mTabsCount = mTitles.length;

        for (String tab : mTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
            tabTitles.add(tab);
        }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom tab
        // views below are applied only after that call.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps every page alive: with 3 titles the limit is 3, so switching tabs never destroys a
        // page.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < mTabsCount; i++) {
            TabLayout.Tab itemTab = tabLayout.getTabAt(i);
            if (itemTab != null) {
                itemTab.setCustomView(R.layout.layout_common_tab_bg);
                TextView textView = (TextView) itemTab.getCustomView().findViewById(R.id.tab_item_tv);
                textView.setText(mTitles[i]);
                // The selection listener is added only after setup, so the first tab never
                // receives an onTabSelected call and has to be styled by hand here.
                if (i == 0) {
                    textView.setTextColor(ContextCompat.getColor(MyEarningsActivity.this, R.color.main_color));
                    textView.setTextSize(18);
                    textView.getPaint().setFakeBoldText(true);
                }
            }
        }

        // Selected tabs get 18sp bold text in the main colour; unselected tabs go back to 16sp
        // regular text in color_303133. Both branches skip tabs that have no custom view.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView textView = (TextView) tabView.findViewById(R.id.tab_item_tv);
                    textView.setTextSize(18);
                    textView.setTextColor(ContextCompat.getColor(MyEarningsActivity.this, R.color.main_color));
                    textView.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView textView = (TextView) tabView.findViewById(R.id.tab_item_tv);
                    textView.setTextSize(16);
                    textView.setTextColor(ContextCompat.getColor(MyEarningsActivity.this, R.color.color_303133));
                    textView.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // This runs after the listener is attached, so moving from page 0 to the requested page
        // restyles both tabs. For example, type 2 unselects tab 0 and selects tab 2. ViewPager
        // clamps an index outside 0..count-1 to the nearest end.
        viewPager.setCurrentItem(type);

    }

    private void onWithdrawClick(View view) {
        launchActivity(TiXianActivity.class, null);
    }

    /**
     * The index becomes the "type" extra, which chooses the page shown first.
     */
    public static void start(Context context, int index) {
        Intent starter = new Intent(context, MyEarningsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    /**
     * Returns the initial page index taken from the intent, not the page the user is currently
     * viewing.
     */
    public int getType() {
        return type;
    }

    /**
     * Builds one EarningsFragment per title and reads the outer activity's tabTitles for its count
     * and titles.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return EarningsFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // super may return a fragment restored from saved state instead of one from getItem,
            // so the position is set again on every instantiation.
            EarningsFragment fragment = (EarningsFragment) super.instantiateItem(container, position);
            fragment.setPosition(position);
            return fragment;

        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed, so a data-set change
            // rebuilds all pages.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics session covers only the time the activity
        // is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar style is applied again on every resume, with dark icons and no
        // system-window fitting.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
        MobclickAgent.onResume(this);
    }
}
