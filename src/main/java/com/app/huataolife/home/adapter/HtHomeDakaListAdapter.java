/*
 * Shows a RecyclerView list of DaKaInfo entries, one item_bill_daka_detail row each, with
 * nickname, level badge, avatar, three counts and two formatted amounts. setDakaList copies the
 * caller's entries into the adapter's own daKaList and refreshes every row. onCreateViewHolder
 * builds a DakaViewHolder that looks up the row's views once, and onBindViewHolder fills them for
 * each position. A row tap first passes the ClickGuard check, then goes to the single
 * DakaItemClickListener set through setOnItemClickListener, which receives the holder's current
 * adapter position.
 */
package com.app.huataolife.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.DaKaInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import app.update.ImageLoader;
import common.base.app.util.ClickGuard;
import app.update.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 打卡详情列表
 * */
public class HtHomeDakaListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Adapter-owned data, initialised empty so getItemCount returns 0 before any setDakaList call;
     * it is only cleared and refilled, never replaced.
     */
    private List<DaKaInfo> daKaList = new ArrayList<>();
    private Context context;
    private DakaItemClickListener onItemClickListener;

    /**
     * Receives an adapter position, not the item, so the listener looks the entry up itself in the
     * list it passed to setDakaList.
     */
    public interface DakaItemClickListener {
        void onItemClick(int position);
    }

    public HtHomeDakaListAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDakaList(List<DaKaInfo> list) {
        // A null list is ignored and the current rows stay; an empty list clears every row.
        if (list == null) {
            return;
        }
        // Copying instead of keeping the caller's reference means later additions or removals in
        // the caller's list do not appear until setDakaList is called again.
        this.daKaList.clear();
        this.daKaList.addAll(list);
        // Full refresh, because the whole list was replaced and no per-item change is tracked.
        notifyDataSetChanged();
    }

    /**
     * item点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(DakaItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return daKaList == null ? 0 : daKaList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DaKaInfo info = daKaList.get(position);
        // A null entry skips binding, so the recycled row keeps whatever it showed for its
        // previous item.
        if (info == null) {
            return;
        }
        DakaViewHolder viewHolder = (DakaViewHolder) holder;
        viewHolder.nicknameView.setText(info.getNickname());
        // Levels 0 to 3 each pick one badge image; any other level sets none, so the badge from
        // the row's previous item stays visible.
        if (info.getMemberLevel() == 0){
            viewHolder.typeIconView.setImageResource(R.mipmap.icon_ht_partner_new);
        }else if (info.getMemberLevel() == 1){
            viewHolder.typeIconView.setImageResource(R.mipmap.icon_ht_partner_tp);
        }else if (info.getMemberLevel() == 2){
            viewHolder.typeIconView.setImageResource(R.mipmap.icon_ht_partner_yp);
        }else if (info.getMemberLevel() == 3){
            viewHolder.typeIconView.setImageResource(R.mipmap.icon_ht_partner_jp);
        }
        ImageLoader.loadAvatar(context, viewHolder.headImageView, info.getHeadImage());
        // Each count is appended to a fixed label prefix by string concatenation, so a buy number
        // of 5 shows as the label, a space, then 5.
        viewHolder.giftNumView.setText("成交礼包 "+info.getBuyNumber());
        viewHolder.memberNumView.setText("邀请直推 "+info.getDirectPushNumber());
        viewHolder.totalUserView.setText("总会员 "+info.getTotalUserNumber());
        // Both amounts go through NumberFormatUtils.formatAmount; the today amount also gets a
        // prefix ending in a plus sign.
        viewHolder.buyNumView.setText(NumberFormatUtils.formatAmount(info.getTotalAmount()));
        viewHolder.todayAmountView.setText("今日+"+NumberFormatUtils.formatAmount(info.getTodayAmount()));
        // Binding attaches a new listener each time, replacing the one from the row's previous
        // item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new ClickGuard().isFastClick(v.getId())) {
                    return;
                }
                if (onItemClickListener != null) {
                    // The position is read at tap time instead of using the bound position, so it
                    // stays correct after items move; RecyclerView can return NO_POSITION (-1)
                    // here while the row is being removed.
                    onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new DakaViewHolder(inflater.inflate(R.layout.item_bill_daka_detail,parent,false));
    }

    /**
     * 打卡详情数据
     * */
    public class DakaViewHolder extends RecyclerView.ViewHolder {

        public TextView nicknameView;
        public TextView buyNumView;
        public TextView todayAmountView;
        public TextView giftNumView;
        public TextView memberNumView;
        public TextView totalUserView;
        public RoundedImageView headImageView;
        public ImageView typeIconView;

        /**
         * Each view is looked up once per holder, so binding does not repeat findViewById.
         */
        public DakaViewHolder(View itemView) {
            super(itemView);
            nicknameView = itemView.findViewById(R.id.tv_name);
            buyNumView = itemView.findViewById(R.id.tv_num);
            todayAmountView = itemView.findViewById(R.id.tv_today);
            giftNumView = itemView.findViewById(R.id.tv_gift);
            memberNumView = itemView.findViewById(R.id.tv_member);
            totalUserView = itemView.findViewById(R.id.tv_total);
            headImageView = itemView.findViewById(R.id.iv_icon);
            typeIconView = itemView.findViewById(R.id.iv_type);
        }
    }
}
