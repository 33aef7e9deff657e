/*
 * Shows the contact list: a header row with a search box and shortcut areas, followed by letter
 * headings and friend rows taken from friends. getItemCount, getItemViewType and onBindViewHolder
 * shift adapter positions by one to make room for the header, except when friends holds exactly
 * one entry. Tapping a friend row passes a per-view ClickGuard check and a one-second throttle
 * shared by all rows, then opens that friend's profile. searchWatcher has to be set before the
 * header holder is created, because it is attached only in that holder's constructor.
 */
package com.app.huataolife.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.chat.activity.HtChatUserInfoActivity;
import com.app.huataolife.pojo.ht.FriendsBean;
import com.app.huataolife.view.ClearEditText;
import com.makeramen.roundedimageview.RoundedImageView;

import common.base.app.util.ClickGuard;
import app.update.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyFriendAdapter extends RecyclerView.Adapter implements SectionIndexer {
    /**
     * Minimum gap in milliseconds between accepted taps; lastClickTime is shared by every row and
     * the header.
     */
    private static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;
    /**
     * Whenever the header offset applies, an entry's index here is one less than its adapter
     * position.
     */
    public List<FriendsBean> friends = new ArrayList<>();
    private Context context;
    /** Set by the contact list, which filters its friends by what is typed in the header's search box. */
    public TextWatcher searchWatcher;


    //   头部 1、头布局 2、字母 3、好友
    private int headerViewType = 1;
    /**
     * View-type codes; the three values must stay distinct because onCreateViewHolder picks the
     * layout by equality.
     */
    private int pinyinViewType = 2;
    private int friendViewType = 3;

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {//获取索引对应的在列表中的位置
        for (int i = 0; i < friends.size(); i++) {
            // Compares the upper-cased first sort character, as a char code, with section and
            // returns an index into friends, not an adapter position; returns -1 if nothing
            // matches.
            if (friends.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {//在索引集合中的位置，position是当前对应集合的下标
        // Reads friends directly at position without the header shift, and expects a non-empty
        // sort-letter string.
        return friends.get(position).getSortLetters().charAt(0);//取第一个字符（索引）
    }

    public int getPositionForLetter(String letter) {
        for (int i = 0; i < friends.size(); i++) {
            // Returns the index of the heading entry (view type 1) whose sort letter is exactly
            // letter, or -1 if there is none; with the header offset, that row sits at adapter
            // position index + 1.
            if (friends.get(i).getViewType()==1&&friends.get(i).getSortLetters().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<FriendsBean> data){
        friends.clear();
        // The contents are copied, so later changes to the caller's list are not shown until
        // setData is called again.
        friends.addAll(data);
        notifyDataSetChanged();
    }

    public MyFriendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
//        只有一条数据时不额外计入头布局
        return friends.size()==1?friends.size():friends.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever the list size, so friends is never read for
        // it.
        if(position==0){
//            头布局
            return headerViewType;
        }
        int newPosition = position;
        // With the header counted in, for example with 3 entries, adapter position 2 maps to index
        // 1.
        if(friends.size()!=1){
            newPosition = position - 1;
        }
//        定位字母 返回特定类别
        if(friends.get(newPosition).getViewType()==1){
            return pinyinViewType;
        }
        return friendViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HeaderViewHolder){
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            headerViewHolder.htLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (new ClickGuard().isFastClick(v.getId())) {
                        return;
                    }
                    //                防止快速点击
                    if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                }
            });


        }else if(holder instanceof PinyinViewHolder){
            PinyinViewHolder pinyinViewHolder = (PinyinViewHolder)holder;
            int newPosition = position;
            // Same shift as getItemViewType, so the binding reads the entry that chose this
            // holder's type.
            if(friends.size()!=1){
                newPosition = position - 1;
            }
            FriendsBean bean = friends.get(newPosition);

            if(bean==null){
                return;
            }
//            显示字母
            if(bean.getSortLetters().equals("↑")){
//                头部
                pinyinViewHolder.title.setText("客服");
            }else{
                pinyinViewHolder.title.setText(bean.getSortLetters());
            }


        }else if(holder instanceof FriendViewHolder){
            FriendViewHolder friendViewHolder = (FriendViewHolder)holder;
            int newPosition = position;
            if(friends.size()!=1){
                newPosition = position - 1;
            }

            FriendsBean bean = friends.get(newPosition);

            if(bean==null){
                return;
            }
//            昵称
            friendViewHolder.name.setText(bean.getNickname());
//            头像
            ImageLoader.loadImage(context,friendViewHolder.avatar,bean.getHeadImage());
//            标识
            if(bean.getMemberLevel()==0){
//                0 普通会员
                friendViewHolder.typeIcon.setImageResource(R.mipmap.icon_ht_partner_new);
            }else if(bean.getMemberLevel()==1){
//                1 铜牌会员
                friendViewHolder.typeIcon.setImageResource(R.mipmap.icon_ht_partner_tp);
            }else if(bean.getMemberLevel()==2){
//                2 银牌会员
                friendViewHolder.typeIcon.setImageResource(R.mipmap.icon_ht_partner_yp);
            }else if(bean.getMemberLevel()==3){
//                3 金牌会员
                friendViewHolder.typeIcon.setImageResource(R.mipmap.icon_ht_partner_jp);
            }

            // Type 1 hides the badge whatever level icon was set above.
            if(bean.getContactsCustomerServiceType()==1){
//                客服
                friendViewHolder.typeIcon.setVisibility(View.GONE);
            }else{
//                普通会员
                friendViewHolder.typeIcon.setVisibility(View.VISIBLE);
            }

            friendViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two gates run in order: ClickGuard on the view id, then the shared
                    // one-second throttle. Only after both pass is the tap time stored and the
                    // profile opened with the contacts user id under targetId.
                    if (new ClickGuard().isFastClick(v.getId())) {
                        return;
                    }
//                防止快速点击
                    if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(context, HtChatUserInfoActivity.class);
                    intent.putExtra("targetId",bean.getContactsHtUserId());
                    context.startActivity(intent);
                }
            });

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == headerViewType){
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_friends_header,parent,false));
        }else if(viewType == pinyinViewType){
            return new PinyinViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_friends_pinyin,parent,false));
        }else{
            return new FriendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_friends,parent,false));
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout friendsSearchLayout, groupLayout, htLayout;
        public ClearEditText searchEdit;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            friendsSearchLayout = itemView.findViewById(R.id.ll_new_friend);
            groupLayout = itemView.findViewById(R.id.ll_group);
            htLayout = itemView.findViewById(R.id.ll_ht);
            searchEdit = itemView.findViewById(R.id.et_search);
            // The watcher is attached once, when the header holder is created; a watcher set later
            // does not reach a header that already exists.
            if (searchWatcher != null) searchEdit.addTextChangedListener(searchWatcher);

        }
    }

    public class PinyinViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public PinyinViewHolder(View itemView) {
            super(itemView);

            // The heading text goes into the view with id tv_time in the pinyin layout.
            title = itemView.findViewById(R.id.tv_time);
        }
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView avatar;
        public TextView name;
        public ImageView typeIcon;

        public FriendViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.userIcon);
            name = itemView.findViewById(R.id.tv_name);
            typeIcon = itemView.findViewById(R.id.iv_type);

        }
    }
}
