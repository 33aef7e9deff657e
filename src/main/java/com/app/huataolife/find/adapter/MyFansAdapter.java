/*
 * Shows a list of users, each with a follow button, in one of two modes chosen by the type passed
 * to the constructor: type 1 renders a follow list and any other value renders a fans list.
 * setFans replaces the rows and redraws them. onBindViewHolder fills the avatar, nickname and
 * button for each row, choosing the button's text and style from the row's status and the mode. A
 * button tap hands the user, position and mode to FindActions.toggleFanFollow.
 */
package com.app.huataolife.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.FansInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import app.trade.action.FindActions;
import common.base.app.util.ClickGuard;
import app.update.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyFansAdapter extends RecyclerView.Adapter {
    /**
     * 多条目点击事件返回接口
     * pos  点击事件条目索引
     */
    public interface OnFollowListener {
        void onFollowClick(FansInfo fansInfo, int pos);
    }

    /**
     * 点击事件返回接口
     */
    private OnFollowListener followListener;

    /**
     * 类型
     * 1：关注
     */
    private int type = 0;

    /**
     * 数据
     */
    private List<FansInfo> fans = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;

    /**
     * type is fixed for the adapter's life: 1 selects follow-list rendering, and every other value
     * selects fans rendering.
     */
    public MyFansAdapter(Context context, int type){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }

    // 列表更新数据
    @SuppressLint("NotifyDataSetChanged")
    public void setFans(List<FansInfo> datas){
        // A null list is ignored and the current rows stay; otherwise the rows are replaced by the
        // entries of datas and redrawn.
        if (datas != null){
            fans.clear();
            fans.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setFollowListener(OnFollowListener onFollowListener){
        followListener = onFollowListener;
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size; every row is a user row, with no header or empty
        // row.
        return fans == null ? 0 : fans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        int pos = position;

        // position maps straight to the list index, since there is no header row.
        FansInfo fansInfo = fans.get(pos);
        // A null entry leaves the holder with whatever it showed before.
        if (fansInfo == null) return;


        ImageLoader.loadAvatar(context, ((FansViewHolder)viewHolder).avatar, fansInfo.getHeadImage());
        ((FansViewHolder)viewHolder).nickname.setText(fansInfo.getNickname());

        // Follow list, always outlined. Status 1 shows "已关注" and status 2 shows "互关". Any other
        // status shows "关注".
        if (type == 1) {
            if (fansInfo.getStatus() == 1) {
                ((FansViewHolder) viewHolder).followButton.setText("已关注");
            } else if (fansInfo.getStatus() == 2) {
                ((FansViewHolder) viewHolder).followButton.setText("互关");
            } else {
                ((FansViewHolder) viewHolder).followButton.setText("关注");
            }
            ((FansViewHolder)viewHolder).followButton.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            ((FansViewHolder)viewHolder).followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_main_color_line_round_bg));
        }else {
            // Fans mode: status 0 shows a filled "关注" button with white text, and any other status
            // shows the outlined "互关" button, so statuses 1 and 2 look the same here.
            if (fansInfo.getStatus() == 0){
                ((FansViewHolder)viewHolder).followButton.setText("关注");
                ((FansViewHolder)viewHolder).followButton.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                ((FansViewHolder)viewHolder).followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_main_color_round_bg));
            }else {
                ((FansViewHolder)viewHolder).followButton.setText("互关");
                ((FansViewHolder)viewHolder).followButton.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                ((FansViewHolder)viewHolder).followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_main_color_line_round_bg));
            }
        }


        ((FansViewHolder)viewHolder).followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new ClickGuard().isFastClick(v.getId())) return;
                // The click captures this bind's fansInfo and position, and passes the list mode
                // along with them.
                FindActions.getInstance().toggleFanFollow(context, fansInfo, position, type);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses one layout, since getItemViewType is not overridden.
        return new FansViewHolder(inflater.inflate(R.layout.item_my_fans_list, parent, false));

    }


    /*****************
     * HOLDER
     *****************/
    public class FansViewHolder extends RecyclerView.ViewHolder{

        public RoundedImageView avatar;
        public TextView nickname, followButton;

        public FansViewHolder(@NonNull View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.tv_name);
            followButton = itemView.findViewById(R.id.tv_isFollow);
            avatar = itemView.findViewById(R.id.userIcon);
        }
    }

}
