/*
 * Shows GiftBagVOInfo names as a list of titles, one item_partners_gift_text view each, and styles
 * the selected one differently. setGiftList copies the entries in and refreshes every row.
 * onBindViewHolder applies the selected or the plain style according to isSelect. After the
 * ClickGuard check, a tap passes the bound position to the GiftItemClickListener. Selection is
 * read only from the items, so whoever changes isSelect must refresh the adapter.
 */
package com.app.huataolife.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.GiftBagVOInfo;

import common.base.app.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人礼包
 * */
public class PartnersGiftAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Adapter-owned list; setGiftList clears and refills it but never replaces it.
     */
    private List<GiftBagVOInfo> giftList = new ArrayList<>();
    private Context context;
    private GiftItemClickListener onItemClickListener;

    public interface GiftItemClickListener {
        void onItemClick(int position);
    }

    public PartnersGiftAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGiftList(List<GiftBagVOInfo> list) {
        // A null argument keeps the current entries; an empty list clears them.
        if (list == null) {
            return;
        }
        this.giftList.clear();
        this.giftList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * item点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(GiftItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return giftList == null ? 0 : giftList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        GiftViewHolder viewHolder = (GiftViewHolder) holder;
        GiftBagVOInfo info = giftList.get(position);
        if (info == null) {
            return;
        }
        viewHolder.titleView.setText(info.getName());

        // Each branch sets all four of background, colour, typeface and size, so a recycled row
        // carries nothing over from the other style. Selected rows get the
        // shape_main_color_round_4dp_bg background with white, bold 16sp text; unselected rows get
        // no background and color_303133, normal 14sp text.
        if (info.isSelect()){
            viewHolder.titleLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_main_color_round_4dp_bg));
            viewHolder.titleView.setTextColor(ContextCompat.getColor(context,R.color.color_white));
            viewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.titleView.setTextSize(16);
        }else {
            viewHolder.titleLayout.setBackground(null);
            viewHolder.titleView.setTextColor(ContextCompat.getColor(context,R.color.color_303133));
            viewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.titleView.setTextSize(14);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard is keyed on the row's id, read through the holder; since the listener
                // sits on itemView, this is the same view that was clicked.
                if (new ClickGuard().isFastClick(viewHolder.itemView.getId())){
                    return;
                }
                if (onItemClickListener != null){
                    // The position is the one captured when the row was bound.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(inflater.inflate(R.layout.item_partners_gift_text,parent,false));
    }

    /**
     * 礼包标题
     * */
    public class GiftViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public LinearLayout titleLayout;

        public GiftViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            titleLayout = itemView.findViewById(R.id.ll_title);
        }
    }
}
