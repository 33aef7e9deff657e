/*
 * Shows the user's friends in a list grouped under letter headers, with a side bar that jumps to a
 * letter and a search watcher that filters the list. Friends arrive either through the
 * "friendsBean" argument read in setupViews or through loadFriends, which requests the list from
 * the API and hands it to setFriends. refreshList gives each friend a sort letter, sorts with
 * PinyinComparator, inserts header rows and passes the result to the adapter. An empty list is
 * shown as a single placeholder row. The adapter is created in setupViews, so refreshList, filter
 * and scrollToLetter all depend on setupViews having run.
 */
package com.app.huataolife.chat.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.app.huataolife.R;
import com.app.huataolife.base.fragment.BaseFragment;
import com.app.huataolife.chat.adapter.MyFriendAdapter;
import com.app.huataolife.pojo.ht.FriendResponse;
import com.app.huataolife.pojo.ht.FriendsBean;
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.app.huataolife.view.im.WaveSideBar;

import app.core.util.pinyin.PinyinComparator;
import app.core.util.pinyin.PinyinUtils;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.ImageLoader;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatContactFragment extends BaseFragment {
    @BindView(R.id.rv_my_friend)
    public RecyclerView rvMyFriend;
    @BindView(R.id.side_bar)
    public WaveSideBar sideBar;

    /**
     * Sent as pageNum and pageSize in loadFriends, so one request asks for up to 1000 friends
     * starting at page 1.
     */
    public int currentPage = 1;
    public int pageSize = 1000;

    /**
     * Created in setupViews, and every list change reaches the screen through its setData.
     */
    private MyFriendAdapter adapter;

    //好友
    private List<FriendsBean> friends = new ArrayList<>();
    //经过字母排序的数据
    private List<FriendsBean> sortedFriends = new ArrayList<>();


    /**
     * Builds the shown list from friends for the search text. A friend matches if the nickname
     * contains the text or the nickname's pinyin starts with it, both ignoring case. Friends with
     * a null nickname are skipped. Empty text reuses the friends list itself rather than a copy,
     * so the sort below reorders friends in place.
     */
    private void filter(String newText) {
        List<FriendsBean> filterFriends = new ArrayList<>();
        if (TextUtils.isEmpty(newText)) {
            filterFriends = friends;
        } else {
            filterFriends.clear();
            for (FriendsBean friend : friends) {
                String name = friend.getNickname();
                if (name == null) continue;
                // 名称匹配、拼音前缀匹配
                if (name.toUpperCase().indexOf(
                        newText.toString().toUpperCase()) != -1
                        || PinyinUtils.getPinyin(name).toUpperCase()
                        .startsWith(newText.toString().toUpperCase())) {
                    filterFriends.add(friend);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterFriends, new PinyinComparator());
        // Header rows are built from each bean's sortLetters, so filtered friends keep the letters
        // assignSortLetters gave them during the last refresh.
        adapter.setData(insertLetterHeaders(filterFriends));
    }

    @SuppressLint("AutoDispose")
    private void refreshList() {
        // A null or empty list shows the placeholder row instead of headers.
        if (friends != null && friends.size() > 0) {
            // Letters must be set before sorting, and the list must be sorted before headers are
            // inserted, because insertLetterHeaders only compares neighbouring items.
            sortedFriends = assignSortLetters(friends);
            Collections.sort(sortedFriends, new PinyinComparator());
            sortedFriends = insertLetterHeaders(sortedFriends);
            // sortedFriends now holds header rows as well as friends.
            adapter.setData(sortedFriends);
        } else {
            showEmptyPlaceholder();
        }
    }

    private void setupSideBar() {
        // Highlights the first side bar entry before any letter has been picked.
        sideBar.setPosition(0);
        sideBar.setOnSelectIndexItemListener(index -> {
            //该字母首次出现的位置
            scrollToLetter(index);
        });
    }

    private void scrollToLetter(String letter) {
        // With no friends there is nothing to scroll, and the adapter may only hold the
        // placeholder row.
        if (null == friends || friends.size() <= 0) {
            return;
        }
        // -1 means no row for that letter exists in the adapter's current data, so the list stays
        // where it is.
        final int position = adapter.getPositionForLetter(letter);
        if (position == -1) return;
        rvMyFriend.scrollToPosition(position);
        LinearLayoutManager manager = (LinearLayoutManager) rvMyFriend.getLayoutManager();
        // An offset of 0 puts the header row at the top edge, whereas scrollToPosition alone only
        // brings it into view. The cast relies on the LinearLayoutManager set in setupViews.
        manager.scrollToPositionWithOffset(position, 0);
    }

    public static ChatContactFragment newInstance(ArrayList<FriendsBean> friendsBean) {
        ChatContactFragment chatContactFragment = new ChatContactFragment();
        Bundle args = new Bundle();
        // Stored under the key that setupViews reads back. The ArrayList parameter type satisfies
        // putSerializable.
        args.putSerializable("friendsBean", friendsBean);
        chatContactFragment.setArguments(args);
        return chatContactFragment;
    }

    private void showEmptyPlaceholder() {
        // A local list, so the friends field is left unchanged. The single bean with view type -1
        // is the empty-state row given to the adapter.
        List<FriendsBean> friends = new ArrayList<>();
        FriendsBean friendsBean = new FriendsBean();
        friendsBean.setViewType(-1);
        friends.add(friendsBean);
        adapter.setData(friends);
    }

    /**
     * 为FriendsBean中的sortLetters赋值
     */
    private List<FriendsBean> assignSortLetters(List<FriendsBean> friendsList) {
        List<FriendsBean> friendsBeans = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        if (friendsList == null || friendsList.size() <= 0) {
            return friendsBeans;
        }
        for (int i = 0; i < friendsList.size(); i++) {
            FriendsBean friendsBean = friendsList.get(i);
            if (TextUtils.isEmpty(friendsBean.getNickname())) {
                if (!list.contains("#")) {
                    list.add("#");
                }
                friendsBean.setSortLetters("#");
                friendsBean.setIndex("#");
                friendsBeans.add(friendsBean);
                continue;
            }
            if (friendsBean.getContactsCustomerServiceType() == 1) {
                if (!list.contains("\u2191")) {
                    list.add("\u2191");
                }
                friendsBean.setSortLetters("\u2191");
                friendsBean.setIndex("\u2191");
                friendsBeans.add(friendsBean);
                continue;
            }
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPinyin(friendsBean.getNickname());
            // The first character of the pinyin, upper-cased, is the candidate letter.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                friendsBean.setSortLetters(sortString.toUpperCase());
                if (!list.contains(sortString)) {
                    list.add(sortString);
                }
                friendsBean.setIndex(sortString);
            } else {
                if (!list.contains("#")) {
                    list.add("#");
                }
                friendsBean.setSortLetters("#");
                friendsBean.setIndex("#");
            }
            friendsBeans.add(friendsBean);
        }
        return friendsBeans;
    }

    @SuppressLint("AutoDispose")
    public void loadFriends() {
        // Each call asks for the page in currentPage with pageSize items.
        CommonRequest request = new CommonRequest();
        request.pageNum = currentPage;
        request.pageSize = pageSize;

        ApiClient
                .getInstance()
                .getService()
                .getFriendList(request)
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<FriendResponse>(false) {

                    @Override
                    public void onError(String errorMsg, String errCode) {
                        // A failed request shows the empty state, and the friends field keeps its
                        // previous value.
                        showEmptyPlaceholder();
                    }

                    @Override
                    public void onSuccess(FriendResponse response) {

                        if (response != null) {
                            List<FriendsBean> friendsBeans = response.getList();
                            if (friendsBeans != null && friendsBeans.size() > 0) {
                                for (int i = 0; i < friendsBeans.size(); i++) {

                                    if (TextUtils.isEmpty(friendsBeans.get(i).getHeadImage())) {
                                        ImageLoader.loadPlaceholder(getActivity()
                                                , R.mipmap.icon_user_default);
                                    }
                                }
                            }
                            // A null or empty list still goes through setFriends, and refreshList
                            // then shows the placeholder.
                            setFriends(friendsBeans);
                        } else {
                            showEmptyPlaceholder();
                        }
                    }
                });
    }

    public void setFriends(List<FriendsBean> friends) {
        // A response that arrives after the fragment has been detached is ignored.
        if (!isAdded()) return;
        this.friends = friends;
        refreshList();
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        // Expects the arguments set by newInstance, which may hold a null list.
        friends = (List<FriendsBean>) getArguments().getSerializable("friendsBean");
        adapter = new MyFriendAdapter(getActivity());
        // afterTextChanged passes the whole current text to filter, so each edit rebuilds the list
        // from friends.
        adapter.searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        };
        //设置RecyclerView管理器
        rvMyFriend.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 关闭item变更动画
        ((SimpleItemAnimator) rvMyFriend.getItemAnimator()).setSupportsChangeAnimations(false);
        // 移除item动画
        rvMyFriend.setItemAnimator(null);
        rvMyFriend.setAdapter(adapter);

        // Shows the list from the arguments right away, before any network load.
        refreshList();

        setupSideBar();
    }


    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_chat_contact, container, false);
    }

    /**
     * 在每个分类前面插入字母标题项
     */
    public List<FriendsBean> insertLetterHeaders(List<FriendsBean> sourceDateList) {
        // Expects input sorted so that equal letters are next to each other. It copies the input
        // and returns a new list, where every change of letter is preceded by a header bean with
        // view type 1 and that letter. For example, letters [A, A, B] give [header A, A, A, header
        // B, B]. An item with null sortLetters gets no header of its own. Empty input gives an
        // empty list.
        List<FriendsBean> filterDateList = new ArrayList<>();
        List<FriendsBean> sorteds = new ArrayList<>();
        sorteds.addAll(sourceDateList);

        for (int i = 0; i < sorteds.size(); i++) {
            if (i == 0) {
                FriendsBean title = new FriendsBean();
                title.setViewType(1);
                title.setSortLetters(sorteds.get(0).getSortLetters());
                filterDateList.add(title);
                filterDateList.add(sorteds.get(i));

                continue;
            }

            if (sorteds.get(i).getSortLetters() != null) {
                if (!sorteds.get(i).getSortLetters().equals(sorteds.get(i - 1).getSortLetters())) {
                    FriendsBean title = new FriendsBean();
                    title.setViewType(1);
                    title.setSortLetters(sorteds.get(i).getSortLetters());
                    filterDateList.add(title);
                }
            }
            filterDateList.add(sorteds.get(i));
        }
        return filterDateList;
    }
}
