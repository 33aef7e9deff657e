/*
 * Shows DuiCardBagInfo cards, one row each. The card package type picks the background image, the
 * grade image, and whether the go button or the plan text is visible. The numeric fields are
 * formatted with NumberFormatUtils. A tap on the go button passes through a fast-click check and
 * then reports the row position to the registered listener. setData copies new entries into the
 * adapter's own list and redraws every row.
 */
package com.app.huataolife.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.DuiCardBagInfo;

import common.base.app.util.ClickGuard;
import app.update.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CardPackageDuiListAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter; setData copies entries into it and never stores the caller's list.
     */
    private List<DuiCardBagInfo> data = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;

    public CardPackageDuiListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<DuiCardBagInfo> data) {
        // A null argument leaves the current rows in place and triggers no redraw; an empty list
        // clears them.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * ITEM 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    /**
     * 设置ITEM 点击事件监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final DuiCardBagInfo info = data.get(position);
        if (info == null) {
            return;
        }

        CardViewHolder holder = (CardViewHolder) viewHolder;
        // Types 0 to 3 each have their own background and grade image and show the go button. Any
        // other type shows the plan text, hides the go button and uses the shared wkf background.
        if (info.getCardPackageType() == 0) {
            holder.bgImage.setImageResource(R.mipmap.icon_ht_card_bag_new);
            holder.gradeImage.setImageResource(R.mipmap.icon_ht_card_new_grade);
            holder.gradeText.setText(info.getCardName());
            holder.goButton.setVisibility(View.VISIBLE);
            holder.planText.setVisibility(View.GONE);
        } else {
            holder.gradeText.setText(info.getCardName());
            if (info.getCardPackageType() == 1) {
                holder.bgImage.setImageResource(R.mipmap.icon_ht_card_bag_tong);
                holder.gradeImage.setImageResource(R.mipmap.icon_ht_card_tong_grade);
                holder.goButton.setVisibility(View.VISIBLE);
                holder.planText.setVisibility(View.GONE);
            } else if (info.getCardPackageType() == 2) {
                holder.bgImage.setImageResource(R.mipmap.icon_ht_card_bag_yin);
                holder.gradeImage.setImageResource(R.mipmap.icon_ht_card_yin_grade);
                holder.goButton.setVisibility(View.VISIBLE);
                holder.planText.setVisibility(View.GONE);
            } else if (info.getCardPackageType() == 3) {
                holder.bgImage.setImageResource(R.mipmap.icon_ht_card_bag_jin);
                holder.gradeImage.setImageResource(R.mipmap.icon_ht_card_jin_grade);
                holder.goButton.setVisibility(View.VISIBLE);
                holder.planText.setVisibility(View.GONE);
            } else {
                holder.goButton.setVisibility(View.GONE);
                holder.planText.setVisibility(View.VISIBLE);
                holder.bgImage.setImageResource(R.mipmap.icon_ht_card_bag_wkf);
                // Types 4 to 8 each pick a grade image. Any other value, such as 9 or -1, sets
                // none, so the recycled holder keeps the grade image it showed before.
                if (info.getCardPackageType() == 4) {
                    holder.gradeImage.setImageResource(R.mipmap.icon_ht_card_bj_grade);
                } else if (info.getCardPackageType() == 5) {
                    holder.gradeImage.setImageResource(R.mipmap.icon_ht_card_hz_grade);
                } else if (info.getCardPackageType() == 6) {
                    holder.gradeImage.setImageResource(R.mipmap.icon_ht_card_zz_grade);
                } else if (info.getCardPackageType() == 7) {
                    holder.gradeImage.setImageResource(R.mipmap.icon_ht_card_hg_grade);
                } else if (info.getCardPackageType() == 8) {
                    holder.gradeImage.setImageResource(R.mipmap.icon_ht_card_lc_grade);
                }
            }
        }
        // These fields are filled for every card type, after the type-specific images.
        holder.duiNumText.setText(NumberFormatUtils.format(info.getSilverBean()));
        holder.pvText.setText(NumberFormatUtils.format(info.getPv()));
        holder.totalText.setText(NumberFormatUtils.format(info.getTotalSilverBean()));
        // The minimum period is turned into text by string concatenation, not by
        // NumberFormatUtils.
        holder.cycleText.setText("" + info.getMinPeriodDay());
        holder.valueText.setText(NumberFormatUtils.format(info.getContributionValue()));
        // A new listener is attached on every bind and captures that bind's position.
        holder.goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ClickGuard is created for each tap and checked with the row view's id; if
                // it reports a fast click, the tap is dropped.
                if (new ClickGuard().isFastClick(viewHolder.itemView.getId())) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter has a single view type, so every row uses the same layout and
        // CardViewHolder.
        return new CardViewHolder(inflater.inflate(R.layout.item_ht_card_bag_dui_list, parent, false));
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage;
        public TextView goButton;
        public ImageView gradeImage;
        public TextView gradeText;
        public TextView duiNumText;
        public TextView pvText;
        public TextView totalText;
        public TextView cycleText;
        public TextView valueText;
        public TextView planText;

        public CardViewHolder(View itemView) {
            super(itemView);
            bgImage = (ImageView) itemView.findViewById(R.id.iv_parallax);
            gradeImage = (ImageView) itemView.findViewById(R.id.iv_type2);
            gradeText = (TextView) itemView.findViewById(R.id.tv_grade2);
            goButton = (TextView) itemView.findViewById(R.id.tv_go);
            duiNumText = (TextView) itemView.findViewById(R.id.tv_dui_num);
            pvText = (TextView) itemView.findViewById(R.id.tv_pv);
            totalText = (TextView) itemView.findViewById(R.id.tv_total);
            cycleText = (TextView) itemView.findViewById(R.id.tv_cycle);
            valueText = (TextView) itemView.findViewById(R.id.tv_value);
            planText = (TextView) itemView.findViewById(R.id.tv_plan);
        }
    }
}
