/*
 * Shows activity records in a RecyclerView. Each row has an avatar, a nickname, a member level
 * badge, and a content, time and amount line whose source fields depend on the type fixed at
 * construction. setRecords copies the records into the adapter's own list and redraws every row.
 * onCreateViewHolder inflates one row layout into an ActiveHolder. onBindViewHolder loads the head
 * image through ImageLoader, picks a level icon for levels 0 to 3, and fills the text fields for
 * type 1 or type 2.
 */
package com.app.huataolife.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.RecordDetailInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import app.update.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyTodayActiveAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private List<RecordDetailInfo> records = new ArrayList<>();
    /**
     * The type is set once in the constructor. Only the values 1 and 2 fill the content, time and
     * amount fields.
     */
    private int type;

    public MyTodayActiveAdapter(Context context, int type) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRecords(List<RecordDetailInfo> records) {
        // A null argument is ignored and the current rows stay on screen. An empty list clears
        // every row.
        if(records != null) {
            this.records.clear();
            this.records.addAll(records);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordDetailInfo recordDetailInfo = records.get(position);
        // A null record skips binding entirely, so a recycled row keeps its earlier avatar, name
        // and texts.
        if(recordDetailInfo == null) return;
        ActiveHolder activeHolder = (ActiveHolder) holder;
        // The image is loaded with the adapter's context into the holder's rounded image view,
        // using the record's head image value.
        ImageLoader.loadImage(context, activeHolder.iconImage, recordDetailInfo.getHeadImage());
        activeHolder.nameText.setText(recordDetailInfo.getNickname());
        // Member levels outside 0 to 3 set no icon, so a recycled row keeps the badge from its
        // earlier record.
        if(recordDetailInfo.getMemberLevel() == 0) {
            activeHolder.levelImage.setImageResource(R.mipmap.icon_ht_partner_new);
        } else if(recordDetailInfo.getMemberLevel() == 1) {
            activeHolder.levelImage.setImageResource(R.mipmap.icon_ht_partner_tp);
        } else if(recordDetailInfo.getMemberLevel() == 2) {
            activeHolder.levelImage.setImageResource(R.mipmap.icon_ht_partner_yp);
        } else if(recordDetailInfo.getMemberLevel() == 3) {
            activeHolder.levelImage.setImageResource(R.mipmap.icon_ht_partner_jp);
        }
        // Any type other than 1 or 2 leaves the content, time and amount texts untouched, so
        // recycled rows show stale text.
        if(type == 1) {
            activeHolder.contentText.setText(recordDetailInfo.getTitle());
            activeHolder.timeText.setText(recordDetailInfo.getCreateTime());
            // The amount always gets a plus sign. For example, an amount of 5 shows as "+5".
            activeHolder.moneyText.setText("+" + recordDetailInfo.getAmount());
        } else if(type == 2) {
            activeHolder.contentText.setText(recordDetailInfo.getName());
            activeHolder.timeText.setText(recordDetailInfo.getCreateTime());
            // Operate 0 adds a plus sign, and any other value adds a minus sign. For example, an
            // activity of 3 with operate 1 shows as "-3".
            if(recordDetailInfo.getOperate() == 0) {
                activeHolder.moneyText.setText("+" + recordDetailInfo.getActivity());
            } else {
                activeHolder.moneyText.setText("-" + recordDetailInfo.getActivity());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActiveHolder(inflater.inflate(R.layout.item_bill_active_detail, parent, false));
    }

    public class ActiveHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView timeText;
        public TextView moneyText;
        public TextView contentText;
        public RoundedImageView iconImage;
        public ImageView levelImage;

        /**
         * Child views are found once here and reused on every bind of this holder.
         */
        public ActiveHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.record_time);
            moneyText = itemView.findViewById(R.id.tv_money);
            contentText = itemView.findViewById(R.id.tv_content);
            iconImage = itemView.findViewById(R.id.iv_icon);
            levelImage = itemView.findViewById(R.id.iv_type);
        }
    }
}
