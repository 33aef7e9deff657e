/*
 * Lists RecordDetailInfo entries as two kinds of row. An entry whose view type is 1 becomes a row
 * that shows only its time. Any other entry becomes a detail row with a name, a time and a signed
 * amount. getItemViewType chooses the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder tells the two apart by holder class. setData replaces the contents and redraws
 * every row.
 */
package com.app.huataolife.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.RecordDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class BillDetailAdapter extends RecyclerView.Adapter {
    /**
     * Starts as the adapter's own empty list; the constructor takes over the caller's list only
     * when it is non-empty, and setData then clears and refills that same list.
     */
    private List<RecordDetailInfo> data = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;

    public BillDetailAdapter(Context context, List<RecordDetailInfo> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // A null or empty argument keeps the private empty list instead of storing the caller's
        // reference.
        if (data != null && data.size() > 0) {
            this.data = data;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<RecordDetailInfo> data) {
        // The list is cleared before the input is checked, so a null or empty argument leaves the
        // adapter empty.
        this.data.clear();
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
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
    public int getItemViewType(int position) {
        // Only view type 1 maps to the time row; every other value, such as 2, falls through to 0
        // and a detail row.
        if (data.get(position).getViewType() == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final RecordDetailInfo info = data.get(position);
        // A null entry is skipped, and the recycled holder keeps whatever it was last bound to.
        if (info == null) {
            return;
        }

        // This class check depends on onCreateViewHolder making a TimeViewHolder only for type 1.
        if (viewHolder instanceof TimeViewHolder) {
            ((TimeViewHolder) viewHolder).timeText.setText(info.getCreateTime());
        } else {
            DetailViewHolder holder = (DetailViewHolder) viewHolder;
            holder.nameText.setText(info.getName());
            holder.timeText.setText(info.getCreateTime());
            // Operate 0 adds a plus sign and any other value a minus sign; an amount of 5 with
            // operate 1 shows as "-5".
            if (info.getOperate() == 0) {
                holder.moneyText.setText("+" + info.getTotalAmount());
            } else {
                holder.moneyText.setText("-" + info.getTotalAmount());
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type gets its own layout, and each holder looks up different ids in it.
        if (viewType == 1) {
            return new TimeViewHolder(inflater.inflate(R.layout.item_bill_detail_time, parent, false));
        } else {
            return new DetailViewHolder(inflater.inflate(R.layout.item_bill_detail, parent, false));
        }
    }


    public class TimeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView timeText;
        public TextView moneyText;

        public DetailViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.record_time);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
