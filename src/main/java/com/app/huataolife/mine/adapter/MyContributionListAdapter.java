/*
 * Lists RecordDetailInfo entries with a name, a creation time and a signed amount, where the type
 * given to the constructor decides which amount is shown. setRecords copies the data in and
 * redraws all rows, and onBindViewHolder reads the type again on each bind.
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
import com.app.huataolife.pojo.ht.RecordDetailInfo;

import app.update.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MyContributionListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RecordDetailInfo> records = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Set once in the constructor: 1 shows the silver bean amount, 2 shows the contribution value,
     * and other values set no amount text.
     */
    private int type = 0;

    public MyContributionListAdapter(Context context, int type) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }
    /**
     * Null input is ignored; otherwise the adapter's own list is replaced by a copy and every row
     * is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setRecords(List<RecordDetailInfo> records) {
        if (records != null) {
            this.records.clear();
            this.records.addAll(records);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        RecordDetailInfo record = records.get(i);
        if (record == null) return;
        ContributionViewHolder holder = (ContributionViewHolder) viewHolder;
        holder.nameText.setText(record.getName());
        // The creation time is shown in its plain string form through concatenation, without
        // AppVersion.formatTime.
        holder.timeText.setText("" + record.getCreateTime());
        if (type == 1) {
            // Operate 0 puts a plus sign before the formatted amount and any other value a minus
            // sign; for example operate 1 with a formatted amount of 12.5 shows -12.5.
            if (record.getOperate() == 0) {
                holder.moneyText.setText("+" + NumberFormatUtils.format(record.getSilverBean()));
            }else {
                holder.moneyText.setText("-" + NumberFormatUtils.format(record.getSilverBean()));
            }
        }else if (type == 2) {
            if (record.getOperate() == 0) {
                holder.moneyText.setText("+" + NumberFormatUtils.format(record.getContributionValue()));
            }else {
                holder.moneyText.setText("-" +  NumberFormatUtils.format(record.getContributionValue()));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The type does not change the layout; every row uses item_bill_detail.
        return new ContributionViewHolder(inflater.inflate(R.layout.item_bill_detail, viewGroup, false));
    }

    public class ContributionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView timeText;
        public TextView moneyText;
        public ContributionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.timeText = itemView.findViewById(R.id.record_time);
            this.moneyText = itemView.findViewById(R.id.tv_money);
        };
    }
}
