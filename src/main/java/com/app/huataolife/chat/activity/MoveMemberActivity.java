/*
 * Lists the user's friends alphabetically, with a letter index bar and multi-select. initData sets
 * up the adapter and RecyclerView, then loadFriends asks the API for one page of up to 1000
 * friends. The response goes through showFriends, which runs assignSortLetters, sorts with
 * PinyinComparator and then calls addSectionHeaders before handing the list to the adapter.
 * Touching a letter on the side bar calls scrollToLetter, which asks the adapter where that letter
 * starts. The adapter's item callbacks reach onItemClick, which keeps selectedFriends and the
 * confirm button's count and background in step.
 */
package com.app.huataolife.chat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.chat.adapter.AddFriendAdapter;
import com.app.huataolife.pojo.ht.FriendResponse;
import com.app.huataolife.pojo.ht.FriendsBean;
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.app.huataolife.view.im.WaveSideBar;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.core.util.pinyin.PinyinComparator;
import app.core.util.pinyin.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import common.base.app.util.ClickGuard;

public class MoveMemberActivity extends BaseActivity implements AddFriendAdapter.OnItemClickListener {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.rv_my_friend)
    public RecyclerView rvMyFriend;
    @BindView(R.id.side_bar)
    public WaveSideBar sideBar;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    private AddFriendAdapter adapter;
    /**
     * Only one request is made, from initData, so a pageSize of 1000 sets the most friends this
     * screen shows.
     */
    public int pageNum = 1;
    public int pageSize = 1000;
    /**
     * Raw server list; scrollToLetter checks this list, not the adapter, to decide whether
     * anything is loaded.
     */
    private List<FriendsBean> friends = new ArrayList<>();
    /**
     * Display list that holds the friends plus the header rows inserted by addSectionHeaders.
     */
    private List<FriendsBean> sortedFriends = new ArrayList<>();
    private boolean selectable = true;
    /**
     * Each selected friend is added once per select callback and removed by id on deselect.
     */
    private ArrayList<FriendsBean> selectedFriends = new ArrayList<>();

    /**
     * 为每个联系人设置排序首字母和索引
     */
    private List<FriendsBean> assignSortLetters(List<FriendsBean> data) {
        List<FriendsBean> mSortList = new ArrayList<>();
        ArrayList<String> listIndex = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                FriendsBean contactInfo = data.get(i);
                // A null or empty nickname falls to the final else and is filed under "#".
                if (!TextUtils.isEmpty(contactInfo.getNickname())) {
                    // Contacts whose customer-service type is 1 are tagged "↑" whatever their
                    // name.
                    if (contactInfo.getContactsCustomerServiceType() == 1) {
                        if (!listIndex.contains("↑")) {
                            listIndex.add("↑");
                        }
                        contactInfo.setSortLetters("↑");
                        contactInfo.setIndex("↑");
                    } else {
                        String pinyin = PinyinUtils.getPinyin(contactInfo.getNickname());
                        // The first pinyin character decides the group: a name whose pinyin begins
                        // with "z" goes under "Z", while one that begins with a digit or symbol
                        // fails the [A-Z] check and goes under "#".
                        String Fristletter = pinyin.substring(0, 1).toUpperCase();

                        //判断sortString是否为A~Z
                        if (Fristletter.matches("[A-Z]")) {
                            // 正则表达式，判断首字母是否是英文字母
                            contactInfo.setSortLetters(Fristletter.toUpperCase());
                            if (!listIndex.contains(Fristletter)) {
                                listIndex.add(Fristletter);
                            }
                            contactInfo.setIndex(Fristletter);
                        } else {
                            if (!listIndex.contains("#")) {
                                listIndex.add("#");
                            }
                            contactInfo.setSortLetters("#");
                            contactInfo.setIndex("#");
                        }
                    }
                } else {

                    if (!listIndex.contains("#")) {
                        listIndex.add("#");
                    }
                    contactInfo.setSortLetters("#");
                    contactInfo.setIndex("#");

                }
                // Every input item is added exactly once, in input order; the setters change the
                // same objects, so the entries in friends carry the letters as well.
                mSortList.add(contactInfo);
            }
        }
        return mSortList;
    }

    /**
     * 初始化侧边索引栏
     */
    private void initSideBar() {
        //设置右侧触摸监听
        sideBar.setPosition(0);
        sideBar.setOnSelectIndexItemListener(letter -> {
            scrollToLetter(letter);
        });

    }

    /**
     * 滑动到指定位置
     */
    private void scrollToLetter(String letter) {

        // Taps on the side bar before the load finishes, or after an empty result, do nothing.
        if (friends == null || friends.size() == 0) {
            return;
        }

        int position = adapter.getPositionForLetter(letter);
        // -1 means the adapter has no row for that letter, so the list stays where it is.
        if (position != -1) {
            rvMyFriend.scrollToPosition(position);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvMyFriend.getLayoutManager();
            // An offset of 0 puts the target row at the very top, not merely somewhere on screen.
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Expects input already sorted, so equal letters sit next to each other. A header row
     * (viewType 1) goes before the first item and before each item whose letter differs from the
     * previous one. For example, letters A, A, B give [header A, A, A, header B, B]. An empty
     * input returns an empty list.
     */
    public List<FriendsBean> addSectionHeaders(List<FriendsBean> orderInfos) {
        List<FriendsBean> temp = new ArrayList<>();
        List<FriendsBean> resultList = new ArrayList<>();
        temp.addAll(orderInfos);

        for (int i = 0; i < temp.size(); i++) {
            if (i == 0) {
                FriendsBean orderItemType = new FriendsBean();
                orderItemType.setViewType(1);
                orderItemType.setSortLetters(temp.get(0).getSortLetters());
                resultList.add(orderItemType);
                resultList.add(temp.get(i));
            } else {
                String code = temp.get(i).getSortLetters();
                if (code != null) {
                    // An item with null sortLetters gets no header of its own; it joins the
                    // preceding section.
                    if (!code.equals(temp.get(i - 1).getSortLetters())) {
                        FriendsBean orderItemType = new FriendsBean();
                        orderItemType.setViewType(1);
                        orderItemType.setSortLetters(code);
                        resultList.add(orderItemType);
                    }
                }
                resultList.add(temp.get(i));
            }
        }
        return resultList;
    }


    @SuppressLint("AutoDispose")
    public void loadFriends() {
        CommonRequest request = new CommonRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        // The RxSchedulers transformer sets the threads, and AutoDispose ends the subscription
        // with the activity's lifecycle, so onSuccess does not touch views after the screen is
        // gone.
        ApiClient.getInstance().getApi().getFriendList(request).compose(RxSchedulers.transformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<FriendResponse>(false) {
                    @Override
                    public void onSuccess(FriendResponse commonResponse) {

                        // A null response leaves the list as it was.
                        if (commonResponse != null) {
                            List<FriendsBean> list = commonResponse.getList();
                            showFriends(list);
                        }

                    }

                    @Override
                    public void onFailure(String msg, String code) {

                    }
                });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new AddFriendAdapter(this, selectable);
        rvMyFriend.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rvMyFriend.getItemAnimator()).setSupportsChangeAnimations(false); //屏蔽掉条目动画
        // Removing the animator means rows redraw at once when selection changes.
        rvMyFriend.setItemAnimator(null);
        adapter.setListener(this);
        rvMyFriend.setAdapter(adapter);
        // The load is asynchronous, so the side bar is wired up before any data exists;
        // scrollToLetter guards against that.
        loadFriends();
        initSideBar();
    }

    public void showFriends(List<FriendsBean> data) {
        this.friends = data;
        // A null or empty result does not clear the adapter; whatever it already showed stays.
        if (this.friends != null && this.friends.size() > 0) {
            sortedFriends = assignSortLetters(this.friends);
            // 根据a-z进行排序源数据
            Collections.sort(sortedFriends, new PinyinComparator());
            sortedFriends = addSectionHeaders(sortedFriends);
            adapter.setData(sortedFriends);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.actvity_move_contact;
    }


    @Override
    public void onItemClick(FriendsBean friendsBean, int pos) {
        // The item's isSelect flag is read as its new state: true adds it to the selection, false
        // removes it.
        if (friendsBean.isSelect) {
            selectedFriends.add(friendsBean);
        } else {
            // Removes every entry with the same id; i-- makes sure the element that shifts into
            // the freed slot is still checked.
            for (int i = 0; i < selectedFriends.size(); i++) {
                if (selectedFriends.get(i).getId().equals(friendsBean.getId())) {
                    selectedFriends.remove(i);
                    i--;
                }
            }
        }
        // For example, three selected friends show "完成(3)" on the main-colour background; with
        // none selected the label and lighter background come back.
        if (selectedFriends.size() > 0) {
            tvConfirm.setText("完成(" + selectedFriends.size() + ")");
            tvConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_main_color_round_4dp_bg));
        } else {
            tvConfirm.setText("完成");
            tvConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ffcc99_round_4dp));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .statusBarView(statusBar).init();
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Fast repeat taps on the same view id are ignored.
        if (ClickGuard.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                break;
        }

    }


}
