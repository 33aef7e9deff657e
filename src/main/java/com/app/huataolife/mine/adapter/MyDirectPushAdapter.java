/*
 * Shows team member rows built from TeamUserInfo: avatar, display name, invite code, a level
 * badge, a today count, two formatted bean amounts with two counts, registration and last-login
 * times, and task and verification status icons. setUsers copies the list in and redraws, and
 * onBindViewHolder fills each recycled DirectPushViewHolder for its position. Tapping the
 * today-count text opens the team user dialog from DialogFactory for that member.
 */
package com.app.huataolife.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.TeamUserInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import app.dialog.DialogFactory;
import app.update.ImageLoader;
import common.base.app.util.ClickGuard;
import app.update.NumberFormatUtils;
import app.update.AppVersion;

import java.util.ArrayList;
import java.util.List;

public class MyDirectPushAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TeamUserInfo> users = new ArrayList<>();
    private LayoutInflater inflater;

    public MyDirectPushAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }
    /**
     * Null input is ignored; an empty list clears the rows, and any other list is copied in before
     * a full redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setUsers(List<TeamUserInfo> users) {
        if (users != null) {
            this.users.clear();
            this.users.addAll(users);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TeamUserInfo user = users.get(i);
        if (user == null) return;
        DirectPushViewHolder holder = (DirectPushViewHolder) viewHolder;
        // The avatar is requested again on every bind with this user's head image value, so a
        // recycled view is loaded for the current user.
        ImageLoader.loadImage(context, holder.userIcon, user.getHeadImage());
        // The real name wins when it is non-empty; TextUtils.isEmpty treats null and the empty
        // string alike, so either falls back to the nickname.
        if (!TextUtils.isEmpty(user.getRealName())) {
            holder.nameText.setText(user.getRealName());
        }else {
            holder.nameText.setText(user.getNickname());
        }
        holder.inviteText.setText("云帆号: " + user.getInviteCode());
        // Member levels 0 to 3 each pick one badge; any other level sets none.
        if (user.getMemberLevel() == 0) {
            holder.typeIcon.setImageResource(R.mipmap.icon_ht_team_new_grade);
        }else if (user.getMemberLevel() == 1) {
            holder.typeIcon.setImageResource(R.mipmap.icon_ht_team_tp_grade);
        }else if (user.getMemberLevel() == 2) {
            holder.typeIcon.setImageResource(R.mipmap.icon_ht_team_yp_grade);
        }else if (user.getMemberLevel() == 3) {
            holder.typeIcon.setImageResource(R.mipmap.icon_ht_team_jp_grade);
        }
        holder.addText.setText("今日新增直推:" + user.getTodayDirectPushNumber());
        holder.aText.setText(NumberFormatUtils.format(user.getApvSilverBean()));
        holder.bText.setText(NumberFormatUtils.format(user.getBpvSilverBean()));
        // The counts become text through string concatenation, which keeps a numeric value from
        // being read as a string resource id.
        holder.aNumText.setText("" + user.getRegisterNumber());
        holder.bNumText.setText("" + user.getVerifiedNumber());
        holder.registerText.setText("注册时间:" + AppVersion.formatTime(user.getCreateTime()));
        holder.loginText.setText("最近登录时间:" + AppVersion.formatTime(user.getLoginTime()));
        // Task status 0 shows one icon and every other value the second one; verification works
        // the same way below, so both icons are set on every bind of a non-null user.
        if (user.getTaskStatus() == 0) {
            holder.taskIcon.setImageResource(R.mipmap.icon_ht_team_wwc);
        }else {
            holder.taskIcon.setImageResource(R.mipmap.icon_ht_team_ywc);
        }
        if (user.getVerified() == 0) {
            holder.realIcon.setImageResource(R.mipmap.icon_ht_team_wsm);
        }else {
            holder.realIcon.setImageResource(R.mipmap.icon_ht_team_ysm);
        }
        // Only the today-count text is clickable, not the whole row; the listener is replaced on
        // each bind so it captures this bind's user.
        holder.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickGuard.isFastClick flags for this view id is ignored.
                ClickGuard clickUtil = new ClickGuard();
                if(clickUtil.isFastClick(v.getId())) {
                    return;
                }
                new DialogFactory().showTeamUserDialog(context, user, null);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new DirectPushViewHolder(inflater.inflate(R.layout.item_my_direct_push_list, viewGroup, false));
    }

    /**
     * The fields use the generic findViewById, so each declared type must match the view in
     * item_my_direct_push_list or the assignment fails with a ClassCastException.
     */
    public class DirectPushViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView userIcon;
        public ImageView typeIcon;
        public TextView nameText;
        public TextView addText;
        public TextView inviteText;
        public ImageView realIcon;
        public ImageView taskIcon;
        public TextView aText;
        public TextView aNumText;
        public TextView bText;
        public TextView bNumText;
        public TextView registerText;
        public TextView loginText;
        public DirectPushViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tv_user_name);
            this.addText = itemView.findViewById(R.id.tv_add);
            this.inviteText = itemView.findViewById(R.id.tv_invite);
            this.realIcon = itemView.findViewById(R.id.iv_real);
            this.taskIcon = itemView.findViewById(R.id.iv_task);
            this.aText = itemView.findViewById(R.id.tvA);
            this.aNumText = itemView.findViewById(R.id.tvANum);
            this.bText = itemView.findViewById(R.id.tvB);
            this.bNumText = itemView.findViewById(R.id.tvBNum);
            this.registerText = itemView.findViewById(R.id.tv_register);
            this.loginText = itemView.findViewById(R.id.tv_login);
            this.typeIcon = itemView.findViewById(R.id.iv_type);
            this.userIcon = itemView.findViewById(R.id.userIcon);
        };
    }
}
