/*
 * Trading hall screen that shows the user's bean balance, a row of chart tabs and buttons for
 * exchange, buy, sell, records and rules. setupViews fills the balance from UserSession and
 * requests the shared price info. Only a non-null reply is stored in goldBeanInfo and triggers
 * building the tabs and pager, so goldBeanInfo stays null until then. Each page is a
 * MyTradingChartFragment that the inner adapter creates with its position and the stored info.
 * Clicks pass through ClickGuard, then TradeGuard checks identity and trade password, and buy and
 * sell also check the trade time.
 */
package com.app.huataolife.trade.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.app.huataolife.base.fragment.BaseFragment;
import com.app.huataolife.mine.activity.MyGoldBeanRecordActivity;
import com.app.huataolife.pojo.ht.GoldBeanCommonInfo;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.trade.activity.GoldBeanBuyActivity;
import com.app.huataolife.trade.activity.GoldBeanExchangeActivity;
import com.app.huataolife.trade.activity.GoldBeanSaleActivity;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.core.AppDataModel;
import app.core.UserSession;
import app.dialog.DialogFactory;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.AppVersion;
import app.update.NumberFormatUtils;
import app.trade.action.TradeGuard;

import java.util.ArrayList;
import java.util.Date;
import common.base.app.util.ClickGuard;

public class MyTradingHallFragment extends BaseFragment {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.tv_dou)
    public TextView tvDou;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * Page titles for the pager. The adapter takes its page count and titles from this list, so
     * the list is filled before the adapter is set.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Null until loadHallInfo gets a non-null reply. This object is passed to every chart page and
     * to the exchange, buy and sell screens.
     */
    private GoldBeanCommonInfo goldBeanInfo;

    public GoldBeanCommonInfo getGoldBeanInfo() {
        return goldBeanInfo;
    }

    @SuppressLint("AutoDispose")
    private void loadHallInfo() {
        RequestBaseBean requestBaseBean = new RequestBaseBean();
        ApiClient.getInstance().getApiService().getGoldPriceData(requestBaseBean)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<GoldBeanCommonInfo>(false) {

                    @Override
                    public void onError(String msg, String code) {
                        // Errors are shown as a toast, and the tabs and pager are not built.
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(GoldBeanCommonInfo bean) {
                        if (bean != null) {
                            goldBeanInfo = bean;
                            // This is the only call that builds the tabs, so the pager stays empty
                            // until the info arrives.
                            setupTabs();
                        }
                    }
                });
    }

    private void setupTabs() {
        // The string array sets the number of tabs. For example, three entries give three pages
        // and an offscreen limit of 3, which keeps all three pages alive.
        String[] array = getResources().getStringArray(R.array.ht_dou_trading_item);
        tabTitles.clear();
        for (String title : array) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
            tabTitles.add(title);
        }

        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(tabTitles.size());

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, which is why the
        // custom tab views are applied in the loop that follows this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < array.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_common_tab_bg2);
                View customView = tab.getCustomView();
                TextView title = customView.findViewById(R.id.tab_item_tv);
                title.setText(array[i]);
                // Tab 0 gets the selected style by hand, because the listener is added afterwards
                // and only reacts to later selection changes.
                if (i == 0) {
                    title.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white));
                    title.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_6b7280_round_6dp));
                    title.getPaint().setFakeBoldText(true); //字体加粗
                }
            }
        }

        //监听tab状态变换
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Selected style: white bold text on the rounded background drawable.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView title = customView.findViewById(R.id.tab_item_tv);
                    title.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white));
                    title.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_6b7280_round_6dp));
                    title.getPaint().setFakeBoldText(true); //字体加粗
                }
            }

            // Restores the plain style, so only the selected tab looks highlighted.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView title = customView.findViewById(R.id.tab_item_tv);
                    title.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_303133));
                    title.setBackground(null);
                    title.getPaint().setFakeBoldText(false); //取消加粗
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_trading_hall, parent, false);
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        // The balance is shown only when the session holds an account.
        if (UserSession.getUserAccount() != null) {
            tvDou.setText(NumberFormatUtils.formatNumber(UserSession.getUserAccount().getGoldenBean()));
        }
        loadHallInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dark status bar text and the statusBar view setup are
        // applied again each time the fragment comes back to the front.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .statusBarView(statusBar)
                .init();
    }

    private void showNoTradeTimeDialog() {
        DialogFactory factory = new DialogFactory();
        factory.showCommonTipsDialog(getActivity(), getString(R.string.ht_no_trade_time),
                getString(R.string.ht_no_trade_tip), null);
    }

    @OnClick({R.id.tv_exchange, R.id.tv_buy, R.id.tv_sale, R.id.tv_record, R.id.tv_order, R.id.tv_rule})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // A repeated click on the same id, as judged by ClickGuard, is dropped before any check
        // runs.
        if (ClickGuard.isRepeatClick(view.getId())) {
            return;
        }
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_exchange:
                // Exchange requires identity verification and a trade password but, unlike buy and
                // sell, has no trade-time check.
                if (TradeGuard.getInstance().isIdentityVerified()) {
                    if (TradeGuard.getInstance().ensureTradePassword()) {
                        GoldBeanExchangeActivity.start(getActivity(), goldBeanInfo);
                    }
                } else {
                    // An unverified user is sent into the verification check instead of the
                    // exchange screen.
                    TradeGuard.getInstance().checkVerification(false);
                }
                break;
            case R.id.tv_buy:
                if (TradeGuard.getInstance().isIdentityVerified()) {
                    if (TradeGuard.getInstance().ensureTradePassword()) {
                        // The current time decides. Outside trade time a tips dialog is shown and
                        // no screen opens.
                        if (AppVersion.isTradeTime(new Date())) {
                            GoldBeanBuyActivity.start(getActivity(), goldBeanInfo);
                        } else {
                            showNoTradeTimeDialog();
                        }
                    }
                } else {
                    TradeGuard.getInstance().checkVerification(false);
                }
                break;
            case R.id.tv_sale:
                if (TradeGuard.getInstance().isIdentityVerified()) {
                    if (TradeGuard.getInstance().ensureTradePassword()) {
                        if (AppVersion.isTradeTime(new Date())) {
                            GoldBeanSaleActivity.startSaleActivity(getActivity(), goldBeanInfo);
                        } else {
                            showNoTradeTimeDialog();
                        }
                    }
                } else {
                    TradeGuard.getInstance().checkVerification(false);
                }
                break;
            // Record and order both open the same record screen with type 2.
            case R.id.tv_record:
            case R.id.tv_order:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                launchActivity(MyGoldBeanRecordActivity.class, bundle);
                break;
            case R.id.tv_rule:
                // The rule page opens only when app data exists and holds a non-empty URL;
                // otherwise the click does nothing.
                if (AppDataModel.getAppData() != null &&
                        !TextUtils.isEmpty(AppDataModel.getAppData().goldenBeanHallUrl)) {
                    ShowWebActivity.launch(getActivity(), AppDataModel.getAppData().goldenBeanHallUrl, "规则");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pager adapter that creates one MyTradingChartFragment for each entry in tabTitles.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * Returning POSITION_NONE makes the pager treat every page as changed on
         * notifyDataSetChanged and re-create it.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        /**
         * The base class can return a fragment it already holds without calling getItem, so that
         * fragment's argument bundle is rewritten here with the current position and info. The
         * cast relies on getItem creating only MyTradingChartFragment pages.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MyTradingChartFragment myFragment = (MyTradingChartFragment) super.instantiateItem(container, position);
            myFragment.updateArguments(position, goldBeanInfo);
            return myFragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Called only for positions the base class holds no fragment for.
            return MyTradingChartFragment.newInstance(position, goldBeanInfo);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
