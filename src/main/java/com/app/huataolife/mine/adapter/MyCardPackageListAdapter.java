/*
 * Shows CardBagInfo entries as cards in a RecyclerView, each with a bag icon and a grade icon
 * picked by package type, the card name, start and end dates, several formatted bean amounts, a
 * period and a contribution value. The owner hands data to setCardBags, which copies it into the
 * adapter's own list and redraws every row. onCreateViewHolder inflates one layout for each row
 * and onBindViewHolder fills it for a position. Tapping a row opens MyReleasedRecordActivity for
 * that entry.
 */
package com.app.huataolife.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.mine.activity.MyReleasedRecordActivity;
import com.app.huataolife.pojo.ht.CardBagInfo;

import app.update.AppVersion;
import app.update.NumberFormatUtils;
import common.base.app.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

public class MyCardPackageListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Adapter-owned backing list; it starts empty and only setCardBags changes it, so the caller
     * keeps its own list.
     */
    private List<CardBagInfo> cardBags = new ArrayList<>();
    private LayoutInflater inflater;

    public MyCardPackageListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }
    /**
     * A null argument is ignored and the current rows stay; an empty list clears them. The
     * elements are copied in, so later edits to the caller's list show only after another call.
     * The whole list is redrawn because no per-item change is reported.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setCardBags(List<CardBagInfo> cardBags) {
        if (cardBags != null) {
            this.cardBags.clear();
            this.cardBags.addAll(cardBags);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return cardBags == null ? 0 : cardBags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Position i comes from RecyclerView and stays below getItemCount; a null element skips
        // binding for that row.
        CardBagInfo cardBag = cardBags.get(i);
        if (cardBag == null) return;
        // The cast holds because onCreateViewHolder only creates CardPackageViewHolder instances.
        CardPackageViewHolder holder = (CardPackageViewHolder) viewHolder;
        // Only package types 0 to 3 set the icons, and each sets the bag and grade icon as a
        // matching pair; for example type 2 sets both from the _yin resources.
        if (cardBag.getCardPackageType() == 0) {
            holder.bagIcon.setImageResource(R.mipmap.icon_ht_card_bag_new);
            holder.gradeIcon.setImageResource(R.mipmap.icon_ht_card_new_grade);
        }else if (cardBag.getCardPackageType() == 1) {
            holder.bagIcon.setImageResource(R.mipmap.icon_ht_card_bag_tong);
            holder.gradeIcon.setImageResource(R.mipmap.icon_ht_card_tong_grade);
        }else if (cardBag.getCardPackageType() == 2) {
            holder.bagIcon.setImageResource(R.mipmap.icon_ht_card_bag_yin);
            holder.gradeIcon.setImageResource(R.mipmap.icon_ht_card_yin_grade);
        }else if (cardBag.getCardPackageType() == 3) {
            holder.bagIcon.setImageResource(R.mipmap.icon_ht_card_bag_jin);
            holder.gradeIcon.setImageResource(R.mipmap.icon_ht_card_jin_grade);
        }
        holder.gradeNameText.setText(cardBag.getCardName());
        // Both dates go through AppVersion.formatTime and get a fixed label in front.
        holder.beginDateText.setText("开始日期:" + AppVersion.formatTime(cardBag.getBeginEfficacyTime()));
        holder.endDateText.setText("结束日期:" + AppVersion.formatTime(cardBag.getEndEfficacyTime()));
        holder.baseBeanText.setText(NumberFormatUtils.format(cardBag.getBaseSilverBean()));
        holder.pvBeanText.setText(NumberFormatUtils.format(cardBag.getPvSilverBean()));
        holder.totalBeanText.setText(NumberFormatUtils.format(cardBag.getTotalSilverBean()));
        // The empty-string prefix turns the period into text, which keeps a numeric value from
        // being taken as a string resource id by setText.
        holder.periodText.setText("" + cardBag.getPeriodDay());
        holder.contributionText.setText(NumberFormatUtils.format(cardBag.getContributionValue()));
        // A new listener is set on every bind so it captures the entry for the current position
        // and replaces the one left by an earlier bind of this recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickGuard.isFastClick flags for this view id is dropped before the
                // activity is started.
                ClickGuard clickUtil = new ClickGuard();
                if(clickUtil.isFastClick(v.getId())) {
                    return;
                }
                MyReleasedRecordActivity.start(context, cardBag);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's params apply.
        return new CardPackageViewHolder(inflater.inflate(R.layout.item_ht_card_bag_my_list, viewGroup, false));
    }

    /**
     * Holds the row's views, looked up once per inflated layout so each bind does not search the
     * view tree again.
     */
    public class CardPackageViewHolder extends RecyclerView.ViewHolder {
        public ImageView bagIcon;
        public ImageView gradeIcon;
        public TextView gradeNameText;
        public TextView beginDateText;
        public TextView endDateText;
        public TextView baseBeanText;
        public TextView pvBeanText;
        public TextView totalBeanText;
        public TextView periodText;
        public TextView contributionText;
        public LinearLayout gradeLayout;
        public LinearLayout goLayout;
        public CardPackageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ids belong to item_ht_card_bag_my_list; an id that is not found gives a null
            // field, which fails later when onBindViewHolder uses it.
            this.bagIcon = (ImageView) itemView.findViewById(R.id.iv_parallax);
            this.gradeIcon = (ImageView) itemView.findViewById(R.id.iv_type2);
            this.gradeNameText = (TextView) itemView.findViewById(R.id.tv_grade);
            this.goLayout = itemView.findViewById(R.id.tv_go);
            this.baseBeanText = (TextView) itemView.findViewById(R.id.tv_dui_num);
            this.beginDateText = (TextView) itemView.findViewById(R.id.tv_begin);
            this.endDateText = (TextView) itemView.findViewById(R.id.tv_end);
            this.pvBeanText = (TextView) itemView.findViewById(R.id.tv_pv);
            this.totalBeanText = (TextView) itemView.findViewById(R.id.tv_total);
            this.periodText = (TextView) itemView.findViewById(R.id.tv_cycle);
            this.contributionText = (TextView) itemView.findViewById(R.id.tv_value);
            this.gradeLayout = itemView.findViewById(R.id.ll_grade);
        };
    }
}
