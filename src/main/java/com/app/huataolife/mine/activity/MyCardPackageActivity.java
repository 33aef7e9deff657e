/*
 * Shows the user's card package screen: a silver-bean total, a rule link in the top bar, and a tab
 * strip paired with a ViewPager of MyCardPackageFragment pages, one per entry of the
 * ht_card_bag_item string array. initData sets the top bar and total, then calls initTabs, which
 * fills tabTitles; the pager adapter reads that list for its page count and titles, so it must be
 * filled before the adapter is attached. Tab text is restyled on selection, and two bound clicks
 * either open the released-packages screen or close this one.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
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
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.fragment.MyCardPackageFragment;
import com.app.huataolife.view.TopBarView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.UserSession;
import app.update.NumberFormatUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import common.base.app.util.ClickGuard;

/**
 * 我的卡包
 *
 */

public class MyCardPackageActivity extends BaseActivity {

    @BindView(R.id.tv_dou)
    public TextView tvDou;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * 选项卡标题s
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_card_bag;
    }

    ///设置选项卡
    private void initTabs() {
        String [] tabs = getResources().getStringArray(R.array.ht_card_bag_item);
        for (String tab : tabs){
            tabLayout.addTab(tabLayout.newTab().setText(tab));
            tabTitles.add(tab);
        }

        //给ViewPager设置适配器
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myFragmentPagerAdapter);
        // The limit equals the tab count, so every fragment stays attached once created, e.g.
        // three tabs give a limit of 3 and no page is destroyed while swiping.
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
                // Tab 0 is already selected when the pager is attached, before the listener below
                // exists, so its selected style (18sp, main_color, bold) is applied by hand and
                // must stay in step with onTabSelected.
                if (i==0){
                    //默认选中第一项
                    tab_item_tv.setTextColor(ContextCompat.getColor(this,R.color.main_color));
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
                    tab_item_tv.setTextColor(ContextCompat.getColor(MyCardPackageActivity.this,R.color.main_color));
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
                    tab_item_tv.setTextColor(ContextCompat.getColor(MyCardPackageActivity.this,R.color.color_303133));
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
        topBarView.setTitle(getString(R.string.ht_my_card_bag));

        // The rule page opens only when the app data is loaded and carries a non-empty
        // cardPackRuleUrl; otherwise the click has no effect.
        topBarView.setRightButton(getString(R.string.ht_card_rule), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppDataModel.getAppData()!=null){
                  if(!TextUtils.isEmpty(AppDataModel.getAppData().cardPackRuleUrl)){
                      ShowWebActivity.launch(MyCardPackageActivity.this,AppDataModel.getAppData().cardPackRuleUrl,"规则");

                  }
                }

            }
        });
        // With no user account the bean count keeps the text it was inflated with; otherwise the
        // silver-bean total is passed through NumberFormatUtils.
        if (UserSession.getUserAccount()!=null){
            tvDou.setText(NumberFormatUtils.formatNumber(UserSession.getUserAccount().getTotalSilverBean()));
        }
        // Called once, last; a second call would append the titles to tabTitles again.
        initTabs();
    }

    @Override
    public void onPause() {
        // Umeng's onPause here and onResume below pair up so the analytics library can time each
        // visit to this screen.
        super.onPause();
        //友盟统计相关
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume: dark status-bar icons, and fitsSystemWindows(false) so the
        // layout is not padded for the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
        //友盟统计相关
        MobclickAgent.onResume(this);
    }


    /**
     * Builds one MyCardPackageFragment per tab; as a state adapter it may drop fragments and
     * recreate them from saved state, which is why instantiateItem reapplies the position.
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
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so pages are rebuilt instead of reused.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a fragment restored by the FragmentManager or a new one from
            // getItem; setPosition runs on both, so restored pages learn their index too, and
            // getItem must return MyCardPackageFragment for the cast to hold.
            Fragment fragment = (MyCardPackageFragment) super.instantiateItem(container, position);
            ((MyCardPackageFragment) fragment).setPosition(position);
            return fragment;
        }
        /**
         * 得到每个页面
         **/
        @Override
        public Fragment getItem(int position) {
            MyCardPackageFragment fragment = (MyCardPackageFragment) MyCardPackageFragment.newInstance(position);
            return fragment;
        }

        //显示标题
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    @OnClick({R.id.tv_released_bag, R.id.tv_go})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Taps that ClickGuard reports as too fast for this view id are dropped before the switch.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_released_bag://我发布的卡包
                launchActivity(MyReleasedCPActivity.class,null);

                break;
            case R.id.tv_go:
                finish();

                break;
        }
    }
}
