/*
 * Lists the user's released card packages as tabs, one page for each entry the server returns.
 * initData sets the title and calls loadCardBags, whose success callback copies the list into
 * cardList and passes it to setupTabs. setupTabs builds the tab labels, attaches
 * MyFragmentPagerAdapter and styles the labels. The adapter reads tabTitles and cardList by the
 * same index, so both must describe the same packages in the same order. Umeng page statistics are
 * paired in onPause and onResume.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextPaint;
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
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.fragment.MyReleasedCPFragment;
import com.app.huataolife.pojo.ht.CardBagNumInfo;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.view.TopBarView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MyReleasedCPActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * Tab labels in the form name(number), index-aligned with cardList.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Server response kept for the adapter, which takes each page's card package type from it.
     */
    private List<CardBagNumInfo> cardList = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_released_card_bag;
    }

    @SuppressLint("AutoDispose")
    private void loadCardBags() {
        RequestBaseBean base = new RequestBaseBean();
        // The request runs on the schedulers from RxSchedulers, and AutoDispose ties the
        // subscription to this activity's lifecycle so results are dropped once that scope ends.
        ApiClient.getInstance().getApiService()
                .getReleasedNumber(base)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<List<CardBagNumInfo>>() {
                    @Override
                    public void onSuccess(List<CardBagNumInfo> response) {
                        // A null or empty response builds no tabs and no adapter, so the pager
                        // stays empty; a failed request also leaves the screen as it is, since
                        // onError does nothing.
                        if (response != null && response.size() > 0) {
                            cardList.clear();
                            cardList.addAll(response);
                            setupTabs(response);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, String errCode) {

                    }
                });
    }

    private void setupTabs(List<CardBagNumInfo> cards) {
        // The tab bar is made visible only once there is data to show.
        tabLayout.setVisibility(View.VISIBLE);
        for (CardBagNumInfo card : cards) {
            // Labels join the card name and its package number, e.g. a card named "A" with number
            // 5 gives "A(5)".
            String tab = card.getCardName() + "(" + card.getCardPackageNumber() + ")";
            tabLayout.addTab(tabLayout.newTab().setText(tab));
            tabTitles.add(tab);
        }
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so all pages are kept alive while the
        // activity shows them.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        // setupWithViewPager rebuilds the tabs from the adapter's titles, which is why the custom
        // views are set only after it.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < cards.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_common_tab_bg);
                TextView content = (TextView) tab.getCustomView().findViewById(R.id.tab_item_tv);
                content.setText(cards.get(i).getCardName() + "(" + cards.get(i).getCardPackageNumber() + ")");
                // Only tab 0 starts in the selected style, matching the pager's first page.
                if (i == 0) {
                    content.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                    content.setTextSize(18);
                    TextPaint paint = content.getPaint();
                    paint.setFakeBoldText(true);
                }
            }
        }
        // Selecting a tab enlarges and bolds its label in the main color; unselecting returns it
        // to 16sp, color_303133 and normal weight.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tab_item_tv);
                    textView.setTextSize(18);
                    textView.setTextColor(ContextCompat.getColor(MyReleasedCPActivity.this, R.color.main_color));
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
                    textView.setTextColor(ContextCompat.getColor(MyReleasedCPActivity.this, R.color.color_303133));
                    TextPaint paint = textView.getPaint();
                    paint.setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * State-saving pager adapter whose pages are MyReleasedCPFragment instances built from a
     * position and a card package type.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every existing page as changed and recreate
            // it when the adapter is notified of a data change.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // The page count follows tabTitles, so getItem and getPageTitle rely on cardList and
            // tabTitles holding at least that many entries.
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // New fragments receive their index and the package type of the card at that index,
            // e.g. page 1 gets the type of cardList.get(1).
            return MyReleasedCPFragment.newInstance(position, cardList.get(position).getCardPackageType());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A restored fragment may be reused, so pass its position and card type again
            MyReleasedCPFragment fragment = (MyReleasedCPFragment) super.instantiateItem(container, position);
            fragment.setPosition(position, cardList.get(position).getCardPackageType());
            return fragment;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_my_released_bag));
        loadCardBags();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
        MobclickAgent.onResume(this);
    }
}
