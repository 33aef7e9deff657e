/*
 * Shows release records as one header row followed by one row per entry. When the list has
 * entries, the item count is the entry count plus one. Position 0 gets the header view type and a
 * HeadHolder whose line is hidden. Every later position gets a FootHolder bound from the entry one
 * place earlier, showing three silver amounts and either the creation time or a fixed label,
 * depending on status. An empty list shows no rows at all, not even the header.
 */
package com.app.huataolife.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.CardBagInfo;

import app.update.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MyReleasedRecordListAdapter extends RecyclerView.Adapter {

    /**
     * This is the view type for the header. Data rows use 0, so this value must stay different
     * from 0.
     */
    private int headViewType = 1;
    private LayoutInflater inflater;
    private Context context;
    private List<CardBagInfo> cardBags = new ArrayList<>();

    public MyReleasedRecordListAdapter(Context context, List<CardBagInfo> cardBags) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The constructor copies the given entries. A null list makes addAll throw a
        // NullPointerException.
        this.cardBags.addAll(cardBags);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCardBags(List<CardBagInfo> cardBags) {
        // The list is cleared before the copy, so a null argument empties it and then throws from
        // addAll, with no refresh sent.
        this.cardBags.clear();
        this.cardBags.addAll(cardBags);
        notifyDataSetChanged();
    }

    // One extra row for the header when there is data
    @Override
    public int getItemCount() {
        return cardBags.size() == 0 ? 0 : cardBags.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a data row.
        if(position == 0) {
            return headViewType;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HeadHolder) {
            ((HeadHolder)holder).headLine.setVisibility(View.GONE);
        } else {
            FootHolder footHolder = (FootHolder) holder;
            if(cardBags.size() != 0) {
                // This shifts past the header row. For example, with 3 entries there are 4 rows,
                // and positions 1 to 3 map to entries 0 to 2. Data rows exist only when the list
                // is non-empty, so this check holds for every data row.
                position = position - 1;
            }
            CardBagInfo cardBagInfo = cardBags.get(position);
            if(cardBagInfo == null) return;
            footHolder.silverBeanText.setText(NumberFormatUtils.formatNumber(cardBagInfo.getSilverBean()));
            footHolder.pvSilverText.setText(NumberFormatUtils.formatNumber(cardBagInfo.getPvSilverBean()));
            footHolder.totalSilverText.setText(NumberFormatUtils.formatNumber(cardBagInfo.getTotalSilverBean()));
            // Only status 1 shows the creation time. Any other status shows the fixed label.
            if(cardBagInfo.getStatus() == 1) {
                footHolder.createTimeText.setText(cardBagInfo.getCreateTime());
            } else {
                footHolder.createTimeText.setText("未完成任务");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only position 0 is inflated with the header
        // layout.
        if(viewType == headViewType) {
            return new HeadHolder(inflater.inflate(R.layout.item_ht_card_bag_released_record_head, parent, false));
        } else {
            return new FootHolder(inflater.inflate(R.layout.item_ht_card_bag_released_record_foot, parent, false));
        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {

        public View headLine;

        public HeadHolder(@NonNull View itemView) {
            super(itemView);
            headLine = itemView.findViewById(R.id.line);
        }
    }

    public class FootHolder extends RecyclerView.ViewHolder {

        public TextView silverBeanText;
        public TextView pvSilverText;
        public TextView totalSilverText;
        public TextView createTimeText;

        public FootHolder(@NonNull View itemView) {
            super(itemView);
            silverBeanText = itemView.findViewById(R.id.tv_sf);
            pvSilverText = itemView.findViewById(R.id.tv_zc);
            totalSilverText = itemView.findViewById(R.id.tv_fh);
            createTimeText = itemView.findViewById(R.id.tv_dz);
        }
    }
}
