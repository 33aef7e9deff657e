/*
 * Shows the user's contribution value screen: the current value, a rule link in the top bar, and a
 * tab strip paired with a ViewPager of MyContributionFragment pages built from the
 * ht_contribution_item string array. initData fills the top bar and value before initTabs;
 * initTabs fills tabTitles, from which the adapter takes its page count and titles, then attaches
 * the pager and keeps tab text styling in step with the selection.
 */
package com.app.huataolife.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.app.huataolife.mine.fragment.MyContributionFragment;
import com.app.huataolife.view.TopBarView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.UserSession;
import app.update.NumberFormatUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * 我的贡献值
 *
 */

public class MyContributionValueActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.tv_dou)
    public TextView tvDou;

    /**
     * 选项卡标题s
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_contribution_value;
    }

    ///设置选项卡
    private void initTabs() {
        String[] tabs = getResources().getStringArray(R.array.ht_contribution_item);
        for (String tab : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
            tabTitles.add(tab);
        }

        //给ViewPager设置适配器
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myFragmentPagerAdapter);
        // The limit equals the tab count, so once a page is created it is kept rather than
        // destroyed as the user swipes away, e.g. four tabs give a limit of 4.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        //将TabLayout和ViewPager关联起来。
        tabLayout.setupWithViewPager(viewPager);
        //给每个Tab设置自定义样式
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                //通过自定义View设置Tab的样式
                tab.setCustomView(R.layout.layout_common_tab_bg);
                TextView tab_item_tv = tab.getCustomView().findViewById(R.id.tab_item_tv);
                tab_item_tv.setText(tabs[i]);
                // The first tab is already selected and the listener is not yet registered, so the
                // selected look is set directly; keep it identical to onTabSelected.
                if (i == 0) {
                    //默认选中第一项
                    tab_item_tv.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                    tab_item_tv.setTextSize(18f);
                    //设置是否为粗体
                    tab_item_tv.getPaint().setFakeBoldText(true);
                }
            }
        }

        //设置TabLayout的OnTabSelectedListener
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //在选中状态下，设置Tab的样式
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tab_item_tv = customView.findViewById(R.id.tab_item_tv);
                    //选中加粗
                    tab_item_tv.setTextSize(18f);
                    tab_item_tv.setTextColor(ContextCompat.getColor(MyContributionValueActivity.this, R.color.main_color));
                    //设置是否为粗体
                    tab_item_tv.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //在未选中状态下，设置Tab的样式
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tab_item_tv = customView.findViewById(R.id.tab_item_tv);
                    //不加粗
                    tab_item_tv.setTextSize(16f);
                    tab_item_tv.setTextColor(ContextCompat.getColor(MyContributionValueActivity.this, R.color.color_303133));
                    //设置是否为粗体
                    tab_item_tv.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_contribution_value_record));

        // Shares the rule button label with the card package screen but opens
        // contributionValueUrl; missing app data or an empty url makes the button do nothing.
        topBarView.setRightButton(getString(R.string.ht_card_rule), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppDataModel.getAppData() != null) {
                    if (!TextUtils.isEmpty(AppDataModel.getAppData().contributionValueUrl)) {
                        ShowWebActivity.launch(MyContributionValueActivity.this, AppDataModel.getAppData().contributionValueUrl, "规则");
                    }
                }

            }
        });
        if (UserSession.getUserAccount() != null) {
            // Shows the account's contribution value formatted by NumberFormatUtils; without an
            // account the text view is left as inflated.
            tvDou.setText(NumberFormatUtils.formatNumber(UserSession.getUserAccount().getContributionValue()));
        }

        initTabs();
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计相关
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status bar setup is repeated on every resume, with dark icons and without system-window
        // padding.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
        //友盟统计相关
        MobclickAgent.onResume(this);
    }

    /**
     * Each page is a MyContributionFragment created with its tab index; the state adapter can
     * destroy and restore fragments, and restored ones skip getItem.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * @param fm 管理者
         */
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /***
         * 回收不用的Fragment
         **/
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every object means a data-set change rebuilds all pages.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // setPosition runs on whatever super returns, restored or new, so every page knows its
            // tab index; the cast requires getItem to return MyContributionFragment.
            Fragment fragment = (MyContributionFragment) super.instantiateItem(container, position);
            ((MyContributionFragment) fragment).setPosition(position);
            return fragment;
        }

        /**
         * 得到每个页面
         **/
        @Override
        public Fragment getItem(int position) {
            MyContributionFragment fragment = (MyContributionFragment) MyContributionFragment.newInstance(position);
            return fragment;
        }

        //显示标题
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
