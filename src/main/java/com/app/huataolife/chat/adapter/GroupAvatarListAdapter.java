/*
 * Shows group members as avatars with names, plus two action entries marked by id -1 (invite) and
 * id -2 (remove), which use fixed icons. A single one-second throttle, shared by all rows, limits
 * taps. When editable, a tap opens the invite screen, the remove-member screen, or the tapped
 * member's profile, which gets the member's contacts user id as targetId. When not editable, a tap
 * only records its time.
 */
package com.app.huataolife.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.chat.activity.AddContactActivity;
import com.app.huataolife.chat.activity.HtChatUserInfoActivity;
import com.app.huataolife.chat.activity.MoveMemberActivity;
import com.app.huataolife.pojo.ht.FriendsBean;
import com.app.huataolife.pojo.old.pt.PtGoodsInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import app.update.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupAvatarListAdapter extends RecyclerView.Adapter{

    /**
     * Minimum gap in milliseconds between accepted taps; lastClickTime keeps the time of the last
     * accepted tap for the whole adapter, so a tap on any row within 1000 ms of it is dropped.
     */
    private static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;
    private LayoutInflater inflater;
    private ArrayList<FriendsBean> friends = new ArrayList<>();
    private Context context;
//    可编辑
    private boolean editable;

    public GroupAvatarListAdapter(Context context,boolean editable) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.editable = editable;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<FriendsBean> data){
        // Null leaves the current list and display unchanged; otherwise the contents are copied
        // in.
        if(data!=null){
            friends.clear();
            friends.addAll(data);
            notifyDataSetChanged();
        }

    }

    private OnGoodsSelectListener listener;
    public void setListener(OnGoodsSelectListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return friends == null ? 0 : friends.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AvatarViewHolder avatarViewHolder = (AvatarViewHolder) holder;

        FriendsBean bean = friends.get(position);

        if(bean==null){
            return;
        }

//        昵称
        avatarViewHolder.name.setText(bean.getNickname());
        // Negative ids are action entries, not members.
        if(bean.getId()==-1){
//          邀请好友
            avatarViewHolder.avatar.setImageResource(R.mipmap.icon_group_invite);
            // Clearing the tag makes a later bind of a real member on this reused holder load that
            // member's avatar.
            avatarViewHolder.avatar.setTag(null);
        }else if(bean.getId()==-2){
//            移出好友
            avatarViewHolder.avatar.setImageResource(R.mipmap.icon_group_move_out);
            avatarViewHolder.avatar.setTag(null);
        }else{
//          判断头像
            if(!bean.equals(avatarViewHolder.avatar.getTag())){
                avatarViewHolder.avatar.setTag(null);
                ImageLoader.loadAvatar(context,avatarViewHolder.avatar,bean.getHeadImage());
                avatarViewHolder.avatar.setTag(bean);
            }
        }

        avatarViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                防止快速点击
                if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) {
                    return;
                }
                // Recorded before the editable check, so the throttle applies in both modes.
                lastClickTime = System.currentTimeMillis();
                if(editable){
                    if(bean.getId()==-1){
//                跳转至邀请好友

                        Intent addIntent = new Intent(context, AddContactActivity.class);
                        context.startActivity(addIntent);

                    }else if(bean.getId()==-2){
//                跳转至移出好友列表

                        Intent removeIntent = new Intent(context, MoveMemberActivity.class);
                        context.startActivity(removeIntent);

                    }else{
//                跳转至联系人

                        Intent intent = new Intent(context, HtChatUserInfoActivity.class);
                        // The profile screen is opened with the member's contacts user id under
                        // the key targetId.
                        intent.putExtra("targetId",bean.getContactsHtUserId());
                        context.startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AvatarViewHolder(inflater.inflate(R.layout.item_group_avatar_list,parent,false));
    }

    public class AvatarViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView avatar;
        public TextView name;


        public AvatarViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.img_avatar);
            name = itemView.findViewById(R.id.tv_name);

        }
    }

    public interface OnGoodsSelectListener{
        void onGoodsSelected(PtGoodsInfo goodsInfo);
    }
}
