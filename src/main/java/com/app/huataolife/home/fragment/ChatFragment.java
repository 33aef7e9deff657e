/*
 * Shows a two-tab pager: a conversation list and a contact list. The pages are built only after
 * the first friend-list request finishes. onViewCreated starts loadFriends, and its success or
 * failure callback calls initTabs once, guarded by firstPage. initTabs fills tabTitles and
 * tabFragments and hands them to setupViewPager. Later calls through reload update the friends
 * list in place and push it to the contact page at index 1. Tab taps and page swipes both write
 * currentTab and restyle the titles so that the chosen one is bold.
 */
package com.app.huataolife.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.common.utils.JsonUtils;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.ImageLoader;
import app.update.LocalStore;
import com.app.huataolife.R;
import com.app.huataolife.adapter.BaseFragmentPagerAdapter;
import com.app.huataolife.base.fragment.BaseFragment;
import com.app.huataolife.chat.activity.AddContactActivity;
import com.app.huataolife.chat.fragment.ChatContactFragment;
import com.app.huataolife.chat.fragment.MsgConversationFragment;
import com.app.huataolife.pojo.ht.FriendResponse;
import com.app.huataolife.pojo.ht.FriendsBean;
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    public SlidingTabLayout mXTabLayout;

    @BindView(R.id.home_pager)
    public ViewPager mViewPager;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    /**
     * Child fragment manager, assigned in onCreateView, under which the tab pages are nested.
     */
    public FragmentManager fragmentManager;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private int currentTab = 0;

    /**
     * Paging values sent with the friend request. No shown code changes them, so each load asks
     * for page 1 with up to 500 friends.
     */
    public int pageNum = 1;
    public int pageSize = 500;

    /**
     * Last friend list received. The contact page is created from it and later receives it again
     * through setFriends.
     */
    private ArrayList<FriendsBean> friends = new ArrayList<>();

    /**
     * Requests the friend list on the IO schedulers and disposes the subscription with this
     * fragment's lifecycle. A failure on the first load still builds the tabs, with whatever
     * friends holds. A later failure changes nothing.
     */
    @SuppressLint("AutoDispose")
    private void loadFriends() {
        CommonRequest request = new CommonRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        ApiClient.getInstance().getApiService().getFriendList(request)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<FriendResponse>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        if (firstPage) {
                            initTabs();
                            firstPage = false;
                        }
                    }

                    @Override
                    public void onSuccess(FriendResponse friendResponse) {
                        if (friendResponse != null) {
                            List<FriendsBean> list = friendResponse.getList();
                            // Only a non-empty list replaces friends. A null response or an empty
                            // list keeps the previous friends, which are still passed on below.
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    // For each friend without a head image, the default avatar is
                                    // preloaded.
                                    if (TextUtils.isEmpty(list.get(i).getHeadImage())) {
                                        ImageLoader.preload(getActivity(), R.mipmap.icon_user_default);
                                    }
                                }
                                friends.clear();
                                friends.addAll(list);
                                // The whole list is also stored as JSON under a fixed key.
                                // Example: a response with 3 friends replaces friends with those 3
                                // and stores them; on the first load it also builds the contact
                                // tab from them.
                                LocalStore.getInstance(getActivity()).putString("qutao_rongyun_contact", JsonUtils.toJson(friends));
                            }
                        }
                        // firstPage is cleared even when initTabs returns early on a detached
                        // fragment. Later loads then take the update branch, whose size check
                        // finds no pages.
                        if (firstPage) {
                            initTabs();
                            firstPage = false;
                        } else {
                            // the contact list is the second tab
                            if (tabFragments != null && tabFragments.size() > 1 && tabFragments.get(1) instanceof ChatContactFragment) {
                                ChatContactFragment contactFragment = (ChatContactFragment) tabFragments.get(1);
                                if (contactFragment != null) {
                                    contactFragment.setFriends(friends);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ht_chat, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before super, so the manager exists by the time the tabs are built from the network
        // callback.
        fragmentManager = getChildFragmentManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status-bar text is applied again on every resume.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initTabs() {
        // A detached fragment cannot host child pages, so none are built.
        if (!isAdded()) {
            return;
        }

        tabTitles.add("聊天");
        tabTitles.add("通讯录");

//初始化Fragment
        Fragment chatFragment = new MsgConversationFragment();
        // The contact page gets the current friends list at creation; after a first-load failure
        // that list is empty.
        Fragment contactFragment = ChatContactFragment.newInstance(friends);

        tabFragments.add(chatFragment);
        tabFragments.add(contactFragment);
        setupViewPager();
    }

    /**
     * Bolds the title at position and sets every other title to normal. It expects the tab layout
     * to already hold one title view per entry in tabTitles.
     */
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
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(fragmentManager, tabTitles, tabFragments);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so neither page is destroyed while the other is shown.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        mXTabLayout.setViewPager(mViewPager);
        if (tabTitles.size() > 0) {
            updateTabTypeface(currentTab);
        }
        // The tab listener and the page listener both update currentTab, so taps and swipes keep
        // the bold title in step.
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
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The tabs appear only after this first request calls back.
        loadFriends();
        ivAdd.setOnClickListener(v -> launchActivity(AddContactActivity.class, null));
    }

    /**
     * True until the first friend-list response, success or failure, has built the tabs.
     */
    private boolean firstPage = true;

    private boolean isLoaded = false;

    /**
     * Fetches the friend list again. Since firstPage is then false, the result only updates the
     * existing contact page.
     */
    public void reload() {
        loadFriends();
    }
}
