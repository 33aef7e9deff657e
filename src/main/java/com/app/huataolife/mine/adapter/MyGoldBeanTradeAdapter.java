/*
 * Lists golden bean trade records and sets each row's two action labels, their colors and
 * visibility from the record's type and trade status, plus an overlay and a result icon for
 * statuses 1 and 2. setRecords copies data in and redraws every row. onBindViewHolder works out
 * the row state, fills the name, time, total price and bean amount, and wires both labels to
 * TradeGuard.openRecordDetail, passing true for the left label and false for the right one.
 */
package com.app.huataolife.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.RecordDetailInfo;

import app.trade.action.TradeGuard;
import common.base.app.util.ClickGuard;
import app.update.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGoldBeanTradeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RecordDetailInfo> records = new ArrayList<>();
    private LayoutInflater inflater;
    private int type = 0;
    public MyGoldBeanTradeAdapter(Context context, int type) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }
    /**
     * Null input is ignored; otherwise the adapter's own list is replaced by a copy of the given
     * one and all rows are redrawn.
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
        GoldBeanTradeViewHolder holder = (GoldBeanTradeViewHolder) viewHolder;
        // Record type 1 keeps a fixed left label; status 0 shows a matching text on the right in
        // grey, and any other status shows a verify text that uses main_color only for status 3 or
        // 4. For example status 4 gives the verify text in main_color, status 1 gives it in grey.
        if (record.getType() == 1) {
            holder.leftText.setText("查看收款二维码");
            if (record.getTradeStatus() == 0) {
                holder.rightText.setText("正在匹配...");
                holder.rightText.setTextColor(ContextCompat.getColor(context, R.color.color_818182));
            }else {
                holder.rightText.setText("核验凭证");
                if (record.getTradeStatus() == 3 || record.getTradeStatus() == 4) {
                    holder.rightText.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }else {
                    holder.rightText.setTextColor(ContextCompat.getColor(context, R.color.color_818182));
                }
            }
        }else if (record.getType() == 2) {
            // Record type 2 with status 0 keeps only the left label with a matching text and hides
            // the right label and divider. Any other status shows both again, since a recycled row
            // may have hidden them, puts the pay label on the left, and on the right shows upload
            // in main_color for status 2 or 3 or view in grey otherwise. For example status 3
            // gives pay and upload in main_color.
            if (record.getTradeStatus() == 0) {
                holder.leftText.setText("正在匹配...");
                holder.rightText.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }else {
                holder.rightText.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.leftText.setText("去付款");
                if (record.getTradeStatus() == 3 || record.getTradeStatus() == 2) {
                    holder.rightText.setText("上传凭证");
                    holder.rightText.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }else {
                    holder.rightText.setText("查看凭证");
                    holder.rightText.setTextColor(ContextCompat.getColor(context, R.color.color_818182));
                }
            }
        }
        holder.nameText.setText(record.getName());
        holder.timeText.setText("" + record.getCreateTime());
        // The total trade price and the bean amount both go through NumberFormatUtils, and the
        // bean amount gets a fixed unit suffix.
        holder.moneyText.setText(NumberFormatUtils.format(record.getTotalTradePrice()));
        holder.contentText.setText(NumberFormatUtils.format(record.getGoldenBean()) + "金豆");
        // Statuses 1 and 2 each show the overlay with their own translucent background color and
        // result icon, and any other status hides it; the overlay is set or hidden on every bind
        // so a recycled row matches its new record.
        if (record.getTradeStatus() == 1) {
            holder.background.setBackgroundColor(ContextCompat.getColor(context, R.color.color_70FFFFFF));
            holder.background.setVisibility(View.VISIBLE);
            holder.typeIcon.setImageResource(R.mipmap.icon_bean_tarde_success);
        }else if (record.getTradeStatus() == 2) {
            holder.background.setBackgroundColor(ContextCompat.getColor(context, R.color.color_70EDEDED));
            holder.background.setVisibility(View.VISIBLE);
            holder.typeIcon.setImageResource(R.mipmap.icon_bean_tarde_fail);
        }else {
            holder.background.setVisibility(View.GONE);
        }
        // Both labels open the same record through the TradeGuard instance, and the boolean tells
        // it whether the left (true) or right (false) label was tapped. The listeners are replaced
        // on each bind to capture this position's record; a right label set to GONE takes no taps.
        holder.leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickGuard.isFastClick flags for this view id is ignored.
                ClickGuard clickUtil = new ClickGuard();
                if(clickUtil.isFastClick(v.getId())) {
                    return;
                }
                TradeGuard.getInstance().openRecordDetail(record, true);
            }
        });
        holder.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickGuard clickUtil = new ClickGuard();
                if(clickUtil.isFastClick(v.getId())) {
                    return;
                }
                TradeGuard.getInstance().openRecordDetail(record, false);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new GoldBeanTradeViewHolder(inflater.inflate(R.layout.item_bill_gold_trade_list, viewGroup, false));
    }

    /**
     * Looks up the row views once per inflated layout; divider is typed as a plain View, so any
     * view class works for the line id.
     */
    public class GoldBeanTradeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView timeText;
        public TextView moneyText;
        public TextView contentText;
        public TextView leftText;
        public TextView rightText;
        public ImageView typeIcon;
        public RelativeLayout background;
        public View divider;
        public GoldBeanTradeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.timeText = itemView.findViewById(R.id.record_time);
            this.moneyText = itemView.findViewById(R.id.tv_money);
            this.contentText = itemView.findViewById(R.id.tv_content);
            this.leftText = itemView.findViewById(R.id.tv_left);
            this.rightText = itemView.findViewById(R.id.tv_right);
            this.typeIcon = itemView.findViewById(R.id.iv_type);
            this.background = itemView.findViewById(R.id.rl_bg);
            this.divider = itemView.findViewById(R.id.line);
        };
    }
}
