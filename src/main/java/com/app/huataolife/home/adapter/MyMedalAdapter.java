/*
 * Shows a RecyclerView of MedalInfo badges, one item_my_medal_pic image per entry. setMedalList
 * copies the given list into medalList and refreshes every row. onBindViewHolder picks the icon
 * from the medal's status and type. After the ClickGuard check, a tap passes the position the row
 * was bound at to the MedalItemClickListener.
 */
package com.app.huataolife.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.MedalInfo;

import common.base.app.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的勋章列表
 * */
public class MyMedalAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Adapter-owned list, starting empty; setMedalList clears and refills it but never replaces
     * it.
     */
    private List<MedalInfo> medalList = new ArrayList<>();
    private Context context;
    private MedalItemClickListener onItemClickListener;

    public interface MedalItemClickListener {
        void onItemClick(int position);
    }

    public MyMedalAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMedalList(List<MedalInfo> orders) {
        // A null argument keeps the current medals; an empty list removes them all.
        if (orders == null) {
            return;
        }
        this.medalList.clear();
        this.medalList.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * item点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(MedalItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return medalList == null ? 0 : medalList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only creates MedalViewHolder instances.
        MedalViewHolder viewHolder = (MedalViewHolder) holder;
        MedalInfo info = medalList.get(position);
        // A null entry skips binding, so the recycled row keeps its previous icon.
        if (info == null) {
            return;
        }
        int type = info.getType();
        // Status 1 uses one icon set covering types 0 to 3; any other status uses a second set
        // covering types 0 to 8, and type 0 maps to the same image in both. For example, status 1
        // with type 2 gives icon_ht_medal_yp, while status 0 with type 2 gives icon_ht_medal_ypz.
        // A type outside the matching range sets no image, so the recycled icon stays.
        if (info.getStatus() == 1){
            if (type == 0){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_new);
            }else if (type == 1){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_tp);
            }else if (type == 2){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_yp);
            }else if (type == 3){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_jp);
            }
        }else {
            if (type == 0){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_new);
            }else if (type == 1){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_tpz);
            }else if (type == 2){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_ypz);
            }else if (type == 3){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_jpz);
            }else if (type == 4){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_bjz);
            }else if (type == 5){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_hzz);
            }else if (type == 6){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_zzz);
            }else if (type == 7){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_hgz);
            }else if (type == 8){
                viewHolder.iconView.setImageResource(R.mipmap.icon_ht_medal_lhz);
            }
        }

        // A new click listener is attached on every bind, replacing the one from the row's
        // previous item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new ClickGuard().isFastClick(v.getId())){
                    return;
                }
                if (onItemClickListener != null){
                    // The position is the one captured when the row was bound, not read again at
                    // tap time.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MedalViewHolder(inflater.inflate(R.layout.item_my_medal_pic,parent,false));
    }

    /**
     * 勋章图标
     * */
    public class MedalViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;

        public MedalViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
