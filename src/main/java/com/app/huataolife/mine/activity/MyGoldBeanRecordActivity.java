/*
 * Shows the user's gold bean balance above a three-page ViewPager of bean records, with a rule
 * link in the top bar and a button that leads to the trading hall. initData fills the top bar and
 * reads the starting tab from the launching intent. It then shows the balance and calls setupTabs,
 * which builds the pages, links them to the TabLayout, styles the tab labels and finally switches
 * to the starting tab. Umeng page statistics are paired in onPause and onResume.
 */
package com.app.huataolife.mine.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.adapter.BaseFragmentPagerAdapter;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.fragment.MyGoldBeanFragment;
import com.app.huataolife.mine.fragment.MyGoldBeanTradeFragment;
import com.app.huataolife.trade.activity.MyTradingHallActivity;
import com.app.huataolife.view.TopBarView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.UserSession;
import app.update.ActivityStack;
import app.update.NumberFormatUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * 我的金豆记录
 */
public class MyGoldBeanRecordActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.tv_go_gold)
    public TextView tvGoGold;
    @BindView(R.id.tv_dou)
    public TextView tvDou;
    /**
     * Page titles in the same order as fragments; the pager adapter reads both lists by index.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Page index to open first. initData reads it from the intent extra "type" before setupTabs
     * uses it, and it is 0 when the extra is absent.
     */
    private int initialTab;

    private void setupTabs() {
        // Tab labels come from a string array resource; the pages built below are matched to them
        // by index.
        String[] tabs = getResources().getStringArray(R.array.ht_gold_item);
        for (String tab : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
            tabTitles.add(tab);
        }
        // Page 0 is a MyGoldBeanFragment and pages 1 and 2 are MyGoldBeanTradeFragment instances;
        // each one receives its own index under the "position" argument.
        MyGoldBeanFragment goldBeanFragment = new MyGoldBeanFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("position", 0);
        goldBeanFragment.setArguments(bundle1);
        fragments.add(goldBeanFragment);
        for (int i = 1; i < 3; i++) {
            MyGoldBeanTradeFragment fragment = new MyGoldBeanTradeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        BaseFragmentPagerAdapter mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so with three titles the limit is 3 and every
        // page stays alive while tabs are switched.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        // setupWithViewPager refills the TabLayout from the adapter's page titles, so the custom
        // views below must be applied after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_common_tab_bg);
                TextView content = (TextView) tab.getCustomView().findViewById(R.id.tab_item_tv);
                content.setText(tabs[i]);
                // Tab 0 is selected when the pager is first attached, so it starts in the selected
                // style: 18sp, main color, fake bold.
                if (i == 0) {
                    content.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                    content.setTextSize(18);
                    TextPaint paint = content.getPaint();
                    paint.setFakeBoldText(true);
                }
            }
        }
        // Selecting a tab gives its label 18sp, the main color and bold, and unselecting returns
        // it to 16sp, color_303133 and normal weight. The listener is registered before
        // setCurrentItem so that the jump to initialTab restyles the tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tab_item_tv);
                    textView.setTextSize(18);
                    textView.setTextColor(ContextCompat.getColor(MyGoldBeanRecordActivity.this, R.color.main_color));
                    TextPaint paint = textView.getPaint();
                    paint.setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tab_item_tv);
                    textView.setTextSize(16);
                    textView.setTextColor(ContextCompat.getColor(MyGoldBeanRecordActivity.this, R.color.color_303133));
                    TextPaint paint = textView.getPaint();
                    paint.setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Example: type 2 moves the pager to page 2, so tab 0 gets the unselected style and tab 2
        // the selected one. With 0 nothing changes and the initial styling stands.
        viewPager.setCurrentItem(initialTab);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_gold_bean_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_gold_bean_record));
        topBarView.setRightText(getString(R.string.ht_card_rule), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule page opens only when app data exists and goldenBeanRecordUrl is
                // non-empty; otherwise the tap does nothing.
                if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().goldenBeanRecordUrl)) {
                    ShowWebActivity.launch(MyGoldBeanRecordActivity.this, AppDataModel.getAppData().goldenBeanRecordUrl, "规则");
                }
            }
        });
        initialTab = getIntent().getIntExtra("type", 0);
        // The balance is filled in only when a user account is present; otherwise tvDou keeps its
        // layout text.
        if (UserSession.getUserAccount() != null) {
            tvDou.setText(NumberFormatUtils.formatNumber(UserSession.getUserAccount().getGoldenBean()));
        }
        tvGoGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go back if the trading hall is already open, otherwise open it
                if (ActivityStack.getInstance().containsActivity(MyTradingHallActivity.class)) {
                    finish();
                } else {
                    launchActivity(MyTradingHallActivity.class, null);
                }
            }
        });
        setupTabs();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar setup with dark icons is applied again each time the activity comes back
        // to the foreground.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
        MobclickAgent.onResume(this);
    }
}
