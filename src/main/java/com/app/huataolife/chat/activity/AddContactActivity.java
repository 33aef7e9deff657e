/*
 * Loads the user's friend list and shows it as a multi-select contact list, grouped by letter,
 * with a side index bar. loadFriends asks the server for page 1 with up to 1000 entries.
 * showFriends then runs the result through assignIndexLetters, a PinyinComparator sort and
 * insertLetterHeaders before handing it to the adapter. Taps on the side bar go through
 * scrollToLetter to the adapter position for that letter. Item clicks keep selectedFriends in step
 * with each item's isSelect flag and update the confirm button. Confirming prepends an entry for
 * the logged-in user, built from the session.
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
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.app.huataolife.view.im.WaveSideBar;
import com.umeng.analytics.MobclickAgent;

import app.core.UserSession;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.core.util.pinyin.PinyinComparator;
import app.core.util.pinyin.PinyinUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import common.base.app.util.ClickGuard;

/**
 * The adapter calls back onItemClick for each row tap, and the item's isSelect flag is read there
 * as already holding the new state.
 */
public class AddContactActivity extends BaseActivity implements AddFriendAdapter.OnItemClickListener {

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
     * Sent with the one request in loadFriends; nothing here changes pageNum or asks for a second
     * page, so at most the first 1000 friends the server returns are listed.
     */
    public int pageNum = 1;
    public int pageSize = 1000;
    /**
     * Last list passed to showFriends, kept without header rows; scrollToLetter only uses it to
     * check that something has loaded.
     */
    private List<FriendsBean> friends = new ArrayList<>();
    /**
     * What the adapter shows: friends with index letters, sorted, with a header bean (viewType 1)
     * at the start of each letter group, so adapter positions count the headers too.
     */
    private List<FriendsBean> sortedFriends = new ArrayList<>();
    /**
     * Passed to the adapter once in initData and never changed afterwards.
     */
    private boolean multiSelect = true;

    /**
     * Mirrors the rows whose isSelect is true; removal matches entries by id, and the confirm
     * handler may put an entry without an id for the current user at index 0.
     */
    private ArrayList<FriendsBean> selectedFriends = new ArrayList<>();

    /**
     * Writes sortLetters and index onto each bean in place and returns a new list holding the same
     * beans in the same order; null or empty input gives an empty list. A nickname whose pinyin
     * starts with "z" gets "Z", and one starting with "3" gets "#".
     */
    private List<FriendsBean> assignIndexLetters(List<FriendsBean> friends) {
        // 处理后的数据源
        List<FriendsBean> friendsBeans = new ArrayList<>();
        // 已出现的索引字母
        ArrayList<String> letterList = new ArrayList<>();

        if (friends != null && friends.size() > 0) {
            for (int i = 0; i < friends.size(); i++) {
                FriendsBean model = friends.get(i);
                // 名字为空则归入#
                if (TextUtils.isEmpty(model.getNickname())) {
                    if (!letterList.contains("#"))
                        letterList.add("#");
                    model.setSortLetters("#");
                    model.setIndex("#");

                } else {
                    if (model.getContactsCustomerServiceType() == 1) {
                        // 客服归入↑
                        if (!letterList.contains("↑"))
                            letterList.add("↑");
                        model.setSortLetters("↑");
                        model.setIndex("↑");
                    } else {
                        // 获得的首字母名称
                        String sortString = PinyinUtils.getPinyin(model.getNickname())
                                .substring(0, 1).toUpperCase();
                        // 如果是A-Z字母的，则按照字母索引排
                        if (sortString.matches("[A-Z]")) {
                            // Only a single upper-case Latin letter reaches here; digits, symbols
                            // and other scripts fall through to "#" below.
                            model.setSortLetters(sortString.toUpperCase());
                            if (!letterList.contains(sortString))
                                letterList.add(sortString);
                            model.setIndex(sortString);
                        } else {
                            // 其余归入#
                            if (!letterList.contains("#"))
                                letterList.add("#");
                            model.setSortLetters("#");
                            model.setIndex("#");

                        }
                    }
                }
                // Every bean is kept, whatever group it got, so the output is the same size as the
                // input.
                friendsBeans.add(model);
            }
        }

        return friendsBeans;
    }

    // 右侧字母索引栏
    private void setupSideBar() {
        sideBar.setPosition(0);
        // 设置右侧触摸监听
        sideBar.setOnSelectIndexItemListener(index -> {
            // Does nothing until friends have loaded, or when no row carries that letter.
            scrollToLetter(index);
        });
    }

    // 联动
    private void scrollToLetter(String index) {
        // The check uses friends rather than the adapter, so side-bar taps before the first
        // successful load are ignored.
        if (friends != null && friends.size() > 0) {
            // A result of -1 is treated as "no row for this letter" and leaves the list where it
            // is.
            int pos = adapter.getPositionForLetter(index);
            if (pos != -1) {
                rvMyFriend.scrollToPosition(pos);

                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) rvMyFriend.getLayoutManager();

                // scrollToPosition alone only brings the row somewhere into view; the offset call
                // with 0 then puts it flush with the top edge. The cast relies on the
                // LinearLayoutManager set in initData.
                mLayoutManager.scrollToPositionWithOffset(pos, 0);
            }
        }
    }

    private void finishActivity(String fileDir) {
        finish();
    }

    /**
     * 在每组首字母前插入标题项
     */
    public List<FriendsBean> insertLetterHeaders(List<FriendsBean> list) {

        // Walks the list once and emits a header bean (viewType 1, carrying the group's
        // sortLetters) before the first item and before each item whose sortLetters differ from
        // the previous one. For example, letters A, A, B become header A, A, A, header B, B. The
        // input must already be sorted, since an unsorted A, B, A would get three headers.
        List<FriendsBean> data = new ArrayList<>();

        List<FriendsBean> tempList = new ArrayList<>();
        // The copy means the caller's list is only read, never modified.
        tempList.addAll(list);

        for (int i = 0; i < tempList.size(); i++) {
            // The first item always gets a header, even when its sortLetters is null.
            if (i == 0) {
                FriendsBean letterText = new FriendsBean();
                letterText.setViewType(1);
                letterText.setSortLetters(tempList.get(0).getSortLetters());
                data.add(letterText);
                data.add(tempList.get(i));
            } else {
                String lastLetter = tempList.get(i).getSortLetters();
                // An item with null sortLetters never opens a group and sits under the previous
                // header; the item after it gets a header, because equals(null) is false.
                if (lastLetter != null && !lastLetter.equals(tempList.get(i - 1)
                        .getSortLetters())) {
                    FriendsBean letterText = new FriendsBean();
                    letterText.setViewType(1);
                    letterText.setSortLetters(lastLetter);
                    data.add(letterText);

                }
                data.add(tempList.get(i));
            }
        }
        return data;
    }


    @SuppressLint("AutoDispose")
    public void loadFriends() {
        // Fires one request whose subscription AutoDispose ties to the activity's lifecycle. A
        // null response is ignored and failures are dropped silently, so the list stays as it was.
        CommonRequest request = new CommonRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        ApiClient.getInstance().getApiService().getFriendList(request)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<FriendResponse>(false) {

                    @Override
                    public void onSuccess(FriendResponse t) {
                        if (t != null) {
                            // This local shadows the field; showFriends is what stores the list
                            // into this.friends.
                            List<FriendsBean> friends = t.getList();
                            showFriends(friends);
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                    }

                });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter must be attached before loadFriends, because the response handler calls
        // adapter.setData.
        adapter = new AddFriendAdapter(this, multiSelect);
        rvMyFriend.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rvMyFriend.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off first and then the animator is removed entirely, so
        // selection toggles redraw rows with no animation.
        rvMyFriend.setItemAnimator(null);
        adapter.setListener(this);
        rvMyFriend.setAdapter(adapter);
        loadFriends();
        setupSideBar();
    }

    /**
     * Stores the list even when it is null or empty, but only a non-empty list replaces the
     * adapter's data, so an empty reply leaves earlier rows on screen. Letters are assigned before
     * sorting, and headers are inserted after it, because insertLetterHeaders only compares
     * neighbours.
     */
    public void showFriends(final List<FriendsBean> friends) {
        this.friends = friends;
        if (this.friends != null && this.friends.size() > 0) {
            sortedFriends = assignIndexLetters(this.friends);
            Collections.sort(sortedFriends, new PinyinComparator());
            sortedFriends = insertLetterHeaders(sortedFriends);
            adapter.setData(sortedFriends);
        }

    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.actvity_chat_contact;
    }


    @Override
    public void onItemClick(FriendsBean item, int pos) {
        // Selection appends the item on each call. Deselection removes every entry with the same
        // id, stepping i back after each removal so the element that shifts into slot i is still
        // checked.
        if (item.isSelect) {
            selectedFriends.add(item);
        } else {
            for (int i = 0; i < selectedFriends.size(); i++) {
                if (item.getId().equals(selectedFriends.get(i).getId())) {
                    selectedFriends.remove(i);
                    i--;
                }
            }
        }

        // Example: after two selections the button reads "确认(2)" on the main-colour background;
        // deselecting both restores "确认" on grey.
        if (selectedFriends.size() > 0) {
            tvConfirm.setText("确认(" + selectedFriends.size() + ")");
            tvConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_main_color_round_4dp_bg));
        } else {
            tvConfirm.setText("确认");
            tvConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_a6a6a6_round_4dp));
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
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                //指定View做偏移
                .titleBar(statusBar)
                .init();
    }


    @OnClick({R.id.iv_back, R.id.tv_confirm})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Taps that ClickGuard reports as a fast repeat on the same view id are dropped before any
        // branch runs.
        if (ClickGuard.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm: {
                // Only the user's own entry has no id, so a second confirm does not add it again.
                if (selectedFriends.size() > 0 && selectedFriends.get(0).getId() != null) {
                    UserInfo userInfo = UserSession.getUserInfo(this);
                    FriendsBean friendsBean = new FriendsBean();
                    friendsBean.setNickname(userInfo.getNickname());
                    friendsBean.setHeadImage(userInfo.getHeadImage());
                    // Appending "" turns the id into its string form, so user id 42 is stored as
                    // "42"; only nickname, head image and contactsHtUserId are filled in.
                    friendsBean.setContactsHtUserId(userInfo.getId() + "");
                    // Inserting at index 0 puts the user ahead of the picked friends, so from then
                    // on the check above sees this entry first.
                    selectedFriends.add(0, friendsBean);
                }
            }

        }
    }
}
