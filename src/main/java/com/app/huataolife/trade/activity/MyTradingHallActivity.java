/*
 * Shows the user's gold bean balance, a tabbed set of chart pages, and buttons for buying,
 * selling, exchanging, records and rules. initData fills the balance from the session and then
 * calls loadGoldBeanInfo. Only a successful, non-null response stores goldBeanInfo and runs
 * setupTabs, so every page fragment and the buy, sell and exchange screens get that same stored
 * object. onViewClicked handles the buttons: buy, sell and exchange need identity verification and
 * a trade password check, and buy and sell also need trade time. The inner adapter reads tabTitles
 * and goldBeanInfo straight from the activity.
 */
package com.app.huataolife.trade.activity;

import android.annotation.SuppressLint;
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
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.activity.MyGoldBeanRecordActivity;
import com.app.huataolife.pojo.ht.GoldBeanCommonInfo;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.trade.fragment.MyTradingChartFragment;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.UserSession;
import app.dialog.DialogFactory;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.NumberFormatUtils;
import app.update.AppVersion;
import app.trade.action.TradeGuard;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Date;
import common.base.app.util.ClickGuard;

public class MyTradingHallActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.tv_dou)
    public TextView tvDou;
    /**
     * Filled by setupTabs from the string array. Its size is the pager's page count, so the pager
     * has zero pages until the info request succeeds.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Stays null until the request succeeds, and the buy, sell and exchange buttons pass it on as
     * is, so a click before then hands those screens null.
     */
    private GoldBeanCommonInfo goldBeanInfo;

    /**
     * Tabs are built only from the success callback, so the pages are created after the common
     * info is known. A failure shows the error message and no pages are set up.
     */
    @SuppressLint("AutoDispose")
    private void loadGoldBeanInfo() {
        RequestBaseBean requestBaseBean = new RequestBaseBean();
        ApiClient.getInstance().getApiService().getGoldPriceData(requestBaseBean)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<GoldBeanCommonInfo>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        showToast2(errorMsg);
                    }

                    @Override
                    public void onSuccess(GoldBeanCommonInfo commonInfo) {
                        // A null body is neither a success nor a failure here: no toast is shown,
                        // goldBeanInfo keeps its old value and no tabs are built.
                        if (commonInfo != null) {
                            goldBeanInfo = commonInfo;

                            // This is the only call site, so tabs, adapter and tab listener are
                            // set up once per successful response.
                            setupTabs();
                        }
                    }
                });
    }

    /**
     * The tabs added by hand in the loop below are replaced when setupWithViewPager rebuilds the
     * tab list from the adapter's getPageTitle. That is why the custom views are applied
     * afterwards by index, to the adapter-built tabs.
     */
    private void setupTabs() {
        String[] tabs = getResources().getStringArray(R.array.ht_dou_trading_item);
        for (String tab : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
            tabTitles.add(tab);
        }
        MyFragmentPagerAdapter myPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);

        // The limit equals the tab count, so once created every page stays alive. For example,
        // with 3 tabs the limit is 3 and switching tabs never recreates a neighbour.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        tabLayout.setupWithViewPager(viewPager);

        // tabs.length matches the adapter's count because tabTitles was filled from the same
        // array, so each index has a tab unless getTabAt returns null.
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab item = tabLayout.getTabAt(i);
            if (item == null) {
                continue;
            }
            // The custom layout's text view does not take the tab's text on its own, so the text
            // is copied into tab_item_tv by hand.
            item.setCustomView(R.layout.layout_common_tab_bg2);
            TextView tabTextView = item.getCustomView().findViewById(R.id.tab_item_tv);

            tabTextView.setText(tabs[i]);

            // Tab 0 is selected when setup finishes, and the listener added below only reacts to
            // later changes, so the selected style is applied to it here directly.
            if (i == 0) {
                tabTextView.setTextColor(ContextCompat.getColor(MyTradingHallActivity.this, R.color.color_white));
                tabTextView.setBackground(ContextCompat.getDrawable(MyTradingHallActivity.this, R.drawable.bg_6b7280_round_6dp));
                tabTextView.getPaint().setFakeBoldText(true);
            }
        }

        // Selected tabs get white bold text on the rounded background; onTabUnselected undoes all
        // three settings, and reselecting does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tabTextView = tabView.findViewById(R.id.tab_item_tv);
                    tabTextView.setTextColor(ContextCompat.getColor(MyTradingHallActivity.this, R.color.color_white));
                    tabTextView.setBackground(ContextCompat.getDrawable(MyTradingHallActivity.this, R.drawable.bg_6b7280_round_6dp));
                    tabTextView.getPaint().setFakeBoldText(true);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tabTextView = tabView.findViewById(R.id.tab_item_tv);
                    tabTextView.setTextColor(ContextCompat.getColor(MyTradingHallActivity.this, R.color.color_303133));
                    tabTextView.setBackground(null);
                    tabTextView.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.tv_buy, R.id.tv_sale, R.id.tv_record, R.id.tv_rule, R.id.tv_order, R.id.tv_exchange})
    public void onViewClicked(View view) {
        // Drops repeated taps on the same view id, in addition to the debouncing listener
        // installed by the binding class.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            // Buy: if not verified, checkVerification(false) runs instead; if ensureTradePassword
            // returns false, nothing happens here; outside trade time, the no-trade dialog is
            // shown.
            case R.id.tv_buy:
                if (TradeGuard.getInstance().isIdentityVerified()) {
                    if (TradeGuard.getInstance().ensureTradePassword()) {
                        if (AppVersion.isTradeTime(new Date())) {
                            GoldBeanBuyActivity.start(this, goldBeanInfo);
                        } else {
                            showNoTradeTimeDialog();
                        }
                    }
                } else {
                    TradeGuard.getInstance().checkVerification(false);
                }
                break;
            // Exchange uses the same verification and password gates as buy but has no trade-time
            // check.
            case R.id.tv_exchange:
                if (TradeGuard.getInstance().isIdentityVerified()) {
                    if (TradeGuard.getInstance().ensureTradePassword()) {
                        GoldBeanExchangeActivity.start(this, goldBeanInfo);
                    }
                } else {
                    TradeGuard.getInstance().checkVerification(false);
                }
                break;
            case R.id.tv_sale:
                if (TradeGuard.getInstance().isIdentityVerified()) {
                    if (TradeGuard.getInstance().ensureTradePassword()) {
                        if (AppVersion.isTradeTime(new Date())) {
                            GoldBeanSaleActivity.startSaleActivity(this, goldBeanInfo);
                        } else {
                            showNoTradeTimeDialog();
                        }
                    }
                } else {
                    TradeGuard.getInstance().checkVerification(false);
                }
                break;
            // Record and order open the same record screen with type 2 in the bundle.
            case R.id.tv_record:
            case R.id.tv_order:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                launchActivity(MyGoldBeanRecordActivity.class, bundle);
                break;
            case R.id.tv_rule:
                // The rule page opens only when app data exists and its URL is non-empty;
                // otherwise the click does nothing.
                if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().goldenBeanHallUrl)) {
                    ShowWebActivity.launch(MyTradingHallActivity.this, AppDataModel.getAppData().goldenBeanHallUrl, "规则");
                }
                break;
        }
    }

    private void showNoTradeTimeDialog() {
        String message = getString(R.string.ht_no_trade_tip);
        // Title and message both come from string resources, and the last argument is passed as
        // null.
        new DialogFactory().showCommonTipsDialog(this, getString(R.string.ht_no_trade_time), message, null);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_trading_hall;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The balance is set only when the session has an account; otherwise the text view keeps
        // its layout value.
        if (UserSession.getUserAccount() != null) {
            tvDou.setText(NumberFormatUtils.format(UserSession.getUserAccount().getGoldenBean()));
        }

        loadGoldBeanInfo();
    }

    /**
     * Returns the shared info, which is null before the request succeeds or if it fails.
     */
    public GoldBeanCommonInfo getGoldBeanInfo() {
        return goldBeanInfo;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the analytics agent sees each
        // foreground span.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume: dark status bar icons, no system window fitting, and statusBar
        // used as the title bar view for ImmersionBar's padding.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).titleBar(statusBar).init();
        MobclickAgent.onResume(this);
    }

    /**
     * Page count, titles and fragment arguments all come from the outer activity's tabTitles and
     * goldBeanInfo.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        // Pages are always recreated when the adapter is refreshed
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new chart fragment for the index with the current goldBeanInfo.
            return MyTradingChartFragment.newInstance(position, goldBeanInfo);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The state adapter may hand back a fragment restored from saved state without calling
            // getItem, so updateArguments pushes the current position and goldBeanInfo into
            // whichever fragment is returned.
            MyTradingChartFragment fragment = (MyTradingChartFragment) super.instantiateItem(container, position);
            fragment.updateArguments(position, goldBeanInfo);
            return fragment;
        }
    }
}
