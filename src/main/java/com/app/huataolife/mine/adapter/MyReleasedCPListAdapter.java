/*
 * Shows a list of card bag entries in a RecyclerView, one row per entry. setCardBags copies the
 * caller's entries into the adapter's own list and redraws every row. onCreateViewHolder inflates
 * a single row layout into a CardPackageHolder, which finds its child views once. onBindViewHolder
 * reads the entry at the row's position, picks a bag image and a grade image from the package type
 * (0 to 3), and fills in the name, the validity end time, the silver amounts, the period days and
 * the contribution value.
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
import com.app.huataolife.pojo.ht.CardBagInfo;

import app.update.AppVersion;
import app.update.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MyReleasedCPListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The adapter owns this list and refills it in place. Later changes to the caller's list do
     * not show until setCardBags is called again.
     */
    private List<CardBagInfo> cardBags = new ArrayList<>();

    public MyReleasedCPListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setCardBags(List<CardBagInfo> cardBags) {
        // A null argument is ignored and the current rows stay on screen. An empty list clears
        // every row.
        if(cardBags != null) {
            this.cardBags.clear();
            this.cardBags.addAll(cardBags);
            // Every row is rebound because nothing tracks which entries changed, which is why the
            // lint warning is suppressed.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return cardBags == null ? 0 : cardBags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardBagInfo cardBagInfo = cardBags.get(position);
        // A null entry skips binding, so a recycled holder keeps whatever the row it showed before
        // displayed.
        if(cardBagInfo == null) return;
        // The cast holds because onCreateViewHolder only ever creates CardPackageHolder instances.
        CardPackageHolder cardPackageHolder = (CardPackageHolder) holder;
        // Package types outside 0 to 3 set no images, so a recycled row keeps the images from its
        // earlier entry.
        if(cardBagInfo.getCardPackageType() == 0) {
            cardPackageHolder.bagImage.setImageResource(R.mipmap.icon_ht_card_bag_new);
            cardPackageHolder.gradeImage.setImageResource(R.mipmap.icon_ht_card_new_grade);
        } else if(cardBagInfo.getCardPackageType() == 1) {
            cardPackageHolder.bagImage.setImageResource(R.mipmap.icon_ht_card_bag_tong);
            cardPackageHolder.gradeImage.setImageResource(R.mipmap.icon_ht_card_tong_grade);
        } else if(cardBagInfo.getCardPackageType() == 2) {
            cardPackageHolder.bagImage.setImageResource(R.mipmap.icon_ht_card_bag_yin);
            cardPackageHolder.gradeImage.setImageResource(R.mipmap.icon_ht_card_yin_grade);
        } else if(cardBagInfo.getCardPackageType() == 3) {
            cardPackageHolder.bagImage.setImageResource(R.mipmap.icon_ht_card_bag_jin);
            cardPackageHolder.gradeImage.setImageResource(R.mipmap.icon_ht_card_jin_grade);
        }
        cardPackageHolder.cardName.setText(cardBagInfo.getCardName());
        // The literal prefix is joined with the end-of-validity time after AppVersion.formatTime
        // has formatted it.
        cardPackageHolder.validityText.setText("\u6709\u6548\u671f:" + AppVersion.formatTime(cardBagInfo.getEndEfficacyTime()));
        cardPackageHolder.baseSilverText.setText(NumberFormatUtils.formatNumber(cardBagInfo.getBaseSilverBean()));
        cardPackageHolder.pvSilverText.setText(NumberFormatUtils.formatNumber(cardBagInfo.getPvSilverBean()));
        cardPackageHolder.totalSilverText.setText(NumberFormatUtils.formatNumber(cardBagInfo.getTotalSilverBean()));
        // Appending an empty string turns the period value into text. An int passed straight to
        // setText would be read as a string resource id instead.
        cardPackageHolder.periodDaysText.setText(cardBagInfo.getPeriodDay() + "");
        cardPackageHolder.contributionText.setText(NumberFormatUtils.formatNumber(cardBagInfo.getContributionValue()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the root's layout params are resolved against it.
        return new CardPackageHolder(inflater.inflate(R.layout.item_ht_card_bag_released_list, parent, false));
    }

    public class CardPackageHolder extends RecyclerView.ViewHolder {

        public ImageView bagImage;
        public ImageView gradeImage;
        public  TextView cardName;
        public LinearLayout goLayout;
        public TextView baseSilverText;
        public TextView validityText;
        public TextView pvSilverText;
        public TextView totalSilverText;
        public TextView periodDaysText;
        public TextView contributionText;
        public LinearLayout gradeLayout;

        /**
         * Each child view is looked up once per holder, so binding does not search the view tree
         * again for every row.
         */
        public CardPackageHolder(@NonNull View itemView) {
            super(itemView);
            bagImage = itemView.findViewById(R.id.iv_parallax);
            gradeImage = itemView.findViewById(R.id.iv_type2);
            cardName = itemView.findViewById(R.id.tv_grade);
            goLayout = itemView.findViewById(R.id.tv_go);
            baseSilverText = itemView.findViewById(R.id.tv_dui_num);
            validityText = itemView.findViewById(R.id.tv_begin);
            pvSilverText = itemView.findViewById(R.id.tv_pv);
            totalSilverText = itemView.findViewById(R.id.tv_total);
            periodDaysText = itemView.findViewById(R.id.tv_cycle);
            contributionText = itemView.findViewById(R.id.tv_value);
            gradeLayout = itemView.findViewById(R.id.ll_grade);
        }
    }
}
