/*
 * Shows a letter-sorted friend list in which each FriendsBean is either a letter heading (bean
 * view type 1) or a friend row with name, avatar, member-level badge and checkbox. setData copies
 * the caller's list into friends and refreshes the view. getItemViewType maps each entry to one of
 * two layouts, and onBindViewHolder fills the rows. In select mode the checkbox is visible;
 * tapping it flips the bean's isSelect flag in place and reports the bean and its position to the
 * listener. The SectionIndexer methods and getPositionForLetter let a letter index find an entry's
 * index.
 */
package com.app.huataolife.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.FriendsBean;
import com.makeramen.roundedimageview.RoundedImageView;

import common.base.app.util.ClickGuard;
import app.update.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddFriendAdapter extends RecyclerView.Adapter implements SectionIndexer {

    /**
     * Public and changed in place by setData and by checkbox taps, so any holder of this list sees
     * isSelect changes; adapter positions equal indices here because there is no header row.
     */
    public List<FriendsBean> friends = new ArrayList<>();
    private Context context;

    //    私有类别 2、字母 3、好友
    private int pinyinViewType = 2;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * must stay distinct.
     */
    private int friendViewType = 3;

//    点击事件
    private OnItemClickListener listener;

//    选择模式
    private boolean selectMode;

    @Override
    public Object[] getSections() {
        // No section objects are offered; the other section methods work on raw characters
        // instead.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {//获取索引对应的在列表中的位置
        // Scans for the first entry whose upper-cased first sort character, as a char code, equals
        // section; for example, section 65 matches a sort letter starting with 'a' or 'A'. Returns
        // -1 when nothing matches.
        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {//在索引集合中的位置，position是当前对应集合的下标
        // Returns the first sort character as an int without upper-casing it, and expects a
        // non-empty sort-letter string.
        return friends.get(position).getSortLetters().charAt(0);//取第一个字符（索引）
    }

    public int getPositionForLetter(String letter) {
        for (int i = 0; i < friends.size(); i++) {
            // Only heading entries (view type 1) with an exactly equal sort letter count, so
            // friend rows sharing the letter are skipped; returns -1 if there is no such heading.
            if (friends.get(i).getViewType()==1&&friends.get(i).getSortLetters().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Rebinds every row so each friend row shows or hides its checkbox for the new mode;
        // selections kept in isSelect are left as they are.
        notifyItemRangeChanged(0,friends.size());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<FriendsBean> data){
        // The contents are copied, so later changes to the caller's list are not shown until
        // setData is called again.
        friends.clear();
        friends.addAll(data);
        notifyDataSetChanged();
    }

    public AddFriendAdapter(Context context) {
        this.context = context;
    }

    public AddFriendAdapter(Context context, boolean selectMode) {
        this.context = context;
        this.selectMode = selectMode;
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public int getItemViewType(int position) {
//        定位字母 返回特定类别
        if(friends.get(position).getViewType()==1){
            // Bean view type 1 marks a letter heading; every other value is drawn as a friend row.
            return pinyinViewType;
        }
        return friendViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if(holder instanceof LetterViewHolder){
            LetterViewHolder letterViewHolder = (LetterViewHolder)holder;
            FriendsBean bean = friends.get(position);

            if(bean==null){
                return;
            }
//            显示字母
            if(bean.getSortLetters().equals("↑")){
//                头部
                letterViewHolder.title.setText("客服");
            }else{
                letterViewHolder.title.setText(bean.getSortLetters());
            }


        }else if(holder instanceof FriendViewHolder){
            FriendViewHolder friendViewHolder = (FriendViewHolder)holder;

            FriendsBean bean = friends.get(position);

            if(bean==null){
                return;
            }

//            选择模式
            if(selectMode){
                friendViewHolder.checkbox.setVisibility(View.VISIBLE);
            }else{
                friendViewHolder.checkbox.setVisibility(View.GONE);
            }

//            多选状态
            friendViewHolder.checkbox.setSelected(bean.isSelect);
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

            // A new listener is attached on each bind, so it captures this row's bean and
            // position.
            friendViewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (new ClickGuard().isFastClick(v.getId())) {
                        return;
                    }
                    // The bean's flag is toggled first, then the view is updated and the listener
                    // called, so the listener sees the new state.
                    bean.isSelect = !bean.isSelect;
                    friendViewHolder.checkbox.setSelected(bean.isSelect);
                    if (listener != null) {
                        listener.onItemClick(bean, position);
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == pinyinViewType){
            return new LetterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_friends_pinyin,parent,false));
        }
            return new FriendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_friends,parent,false));
    }


    public class LetterViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public LetterViewHolder(View itemView) {
            super(itemView);

            // The heading text goes into the view with id tv_time in the pinyin layout.
            title = itemView.findViewById(R.id.tv_time);
        }
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView avatar;
        public TextView name;
        public ImageView typeIcon;
        public ImageView checkbox;

        public FriendViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.userIcon);
            name = itemView.findViewById(R.id.tv_name);
            typeIcon = itemView.findViewById(R.id.iv_type);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FriendsBean friendsBean, int position);
    }
}
