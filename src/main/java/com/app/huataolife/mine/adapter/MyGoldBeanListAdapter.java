/*
 * Lists golden bean records with a name, the plain creation time, a signed golden bean amount and
 * the record's rate. setRecords replaces the adapter's copy of the data and redraws all rows, and
 * onBindViewHolder fills one GoldBeanViewHolder per position.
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

public class MyGoldBeanListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RecordDetailInfo> records = new ArrayList<>();
    private LayoutInflater inflater;

    public MyGoldBeanListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }
    /**
     * A null list is ignored; an empty one clears the rows. Entries are copied, so the caller's
     * list can change without affecting what is shown until the next call.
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
        // A null entry skips binding for this row.
        if (record == null) return;
        GoldBeanViewHolder holder = (GoldBeanViewHolder) viewHolder;
        holder.nameText.setText(record.getName());
        holder.timeText.setText("" + record.getCreateTime());
        // Operate 0 adds a plus sign before the formatted golden bean amount and any other value a
        // minus sign; for example operate 1 with a formatted amount of 30 shows -30.
        if (record.getOperate() == 0) {
            holder.moneyText.setText("+" + NumberFormatUtils.format(record.getGoldenBean()));
        }else {
            holder.moneyText.setText("-" + NumberFormatUtils.format(record.getGoldenBean()));
        }
        // The rate goes through string concatenation rather than NumberFormatUtils, so it appears
        // in Java's default string form.
        holder.contentText.setText("" + record.getRate());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GoldBeanViewHolder(inflater.inflate(R.layout.item_bill_gold_detail, viewGroup, false));
    }

    public class GoldBeanViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView timeText;
        public TextView moneyText;
        public TextView contentText;
        public GoldBeanViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.timeText = itemView.findViewById(R.id.record_time);
            this.moneyText = itemView.findViewById(R.id.tv_money);
            this.contentText = itemView.findViewById(R.id.tv_content);
        };
    }
}
