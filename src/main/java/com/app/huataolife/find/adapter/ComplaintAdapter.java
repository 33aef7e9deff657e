/*
 * Lists complaint options as selectable tabs: setItems swaps in the list and redraws it, each row
 * shows the content text styled by the item's isSelect flag, and a tap reports that ComplaintInfo
 * to the OnItemSelectListener. The adapter never changes isSelect itself, so the host must update
 * the flags and call setItems again for a new selection to show.
 */
package com.app.huataolife.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.ComplaintInfo;

import common.base.app.util.ClickGuard;

import java.util.List;

public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.ViewHolder>{

    public Context context;
    public List<ComplaintInfo> items;

    public ComplaintAdapter(Context context) {

        this.context = context;
    }

    /**
     * Receives the ComplaintInfo that was captured when the tapped row was bound.
     */
    public interface OnItemSelectListener{
        void onComplaintSelected(ComplaintInfo onplaintInfo);
    }


    public OnItemSelectListener itemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener listener){
        this.itemSelectListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<ComplaintInfo> items) {

        // Keeps the caller's list rather than a copy and redraws every row; null is accepted and
        // shows no rows.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complaint_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null list or a null entry leaves the recycled holder with its previous text, style and
        // click listener.
        if(items != null && items.get(position) != null){
            ComplaintInfo complaint = items.get(position);
            holder.tv_content.setText(complaint.getContent());
            // Selected items get the selected background drawable with white text; all others get
            // the unselected drawable with the color_303133 text colour.
            if(complaint.isSelect()){
                holder.tv_content.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_ff8c1a_round_4dp));
                holder.tv_content.setTextColor(ContextCompat.getColor(context,R.color.color_white));
            }else {
                holder.tv_content.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_ededed_round_4dp));
                holder.tv_content.setTextColor(ContextCompat.getColor(context,R.color.color_303133));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickGuard reports as rapid for this view id are dropped before
                    // the listener is called.
                    if(new ClickGuard().isRapidClick(v.getId())){
                        return;
                    }
                    if(itemSelectListener != null){
                        itemSelectListener.onComplaintSelected(complaint);
                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        public TextView tv_content;
        @BindView(R.id.cl_root)
        public RelativeLayout  cl_root;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills tv_content and cl_root through the generated
            // ComplaintAdapter$ViewHolder_ViewBinding, so the layout must contain both ids or
            // binding throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
