/*
 * Shows PayCodeInfo images in a grid with a selected marker and a delete tap area. Each bind loads
 * the trimmed payment image URL into the cell, but skips the load when the image view's tag
 * already holds that URL. The selected flag of the entry drives the selected state of the icon. A
 * tap on the delete area reports the position captured at bind time to the delete listener.
 * setPayCodes swaps in the caller's list and redraws every cell.
 */
package com.app.huataolife.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.PayCodeInfo;

import app.update.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter2 extends RecyclerView.Adapter<GridImageAdapter2.ViewHolder> {
    public OnItemClickListener itemClickListener;
    public OnDeleteListener deleteListener;

    public GridImageAdapter2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaced by reference in setPayCodes and may become null there; getItemCount treats null as
     * no cells.
     */
    private List<PayCodeInfo> payCodes = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout deleteView;
        public ImageView selectIcon;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.fiv);
            deleteView = (LinearLayout) view.findViewById(R.id.ll_del);
            selectIcon = (ImageView) view.findViewById(R.id.iv_del);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        PayCodeInfo info = payCodes.get(position);
        if (info == null) {
            return;
        }
        // The tag remembers the URL last loaded into this view, so a recycled cell showing the
        // same URL is not loaded again; the tag is cleared before a new load and set afterwards.
        if (!info.getPaymentImageUrl().trim().equals(viewHolder.imageView.getTag())) {
            viewHolder.imageView.setTag(null);
            ImageLoader.loadImage(context, viewHolder.imageView, info.getPaymentImageUrl().trim(), 8);
            viewHolder.imageView.setTag(info.getPaymentImageUrl().trim());
        }

        if (info.getSelect()) {
            viewHolder.selectIcon.setSelected(true);
        } else {
            viewHolder.selectIcon.setSelected(false);
        }
        // The listener captures the position from this bind, and onDelete receives that position.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(position);
                }
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_gv_filter_image2, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setPayCodes(List<PayCodeInfo> payCodes) {
        // Null is accepted here and makes the grid empty.
        this.payCodes = payCodes;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }


    @Override
    public int getItemCount() {
        return payCodes == null ? 0 : payCodes.size();
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
