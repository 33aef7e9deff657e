/*
 * Shows a list of strings as rounded, outlined text cells built in code, and colours a cell orange
 * when its entry in the parallel Boolean array is TRUE. updateItems replaces both the strings and
 * the flag array and redraws every cell. The strings are copied into the adapter's own list, but
 * the caller's array is kept as is, so later changes to that array appear at the next bind. Taps
 * only report the position; the selection changes only through a new updateItems call.
 */
package com.app.huataolife.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of bean-count options; the option whose flag is true is drawn as selected.
 */
public class GoldBeanMenuAdapter extends RecyclerView.Adapter<GoldBeanMenuAdapter.MenuHolder> {
    private static final int COLOR_SELECTED = Color.parseColor("#FF8C1A");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private final Context context;
    private final List<String> items = new ArrayList<>();
    /**
     * Parallel to items by index. It may be shorter than items or hold nulls, and both cases read
     * as not selected. It starts empty so that binding works before updateItems.
     */
    private Boolean[] selected = new Boolean[0];
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public GoldBeanMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * items must be non-null for addAll, and selected must be non-null because onBindViewHolder
     * reads its length.
     */
    public void updateItems(List<String> items, Boolean[] selected) {
        this.items.clear();
        this.items.addAll(items);
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Sizes are in dp: a 5 dp margin on every side and a fixed 40 dp height, with the width
        // filling the grid cell.
        int margin = dp(5);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        params.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return new MenuHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        // Captured as final for the click listener. A cell recycled to another position gets a new
        // listener at its next bind.
        final int index = position;
        // Example: with three items and selected = {FALSE, TRUE}, position 1 is selected, position
        // 0 is FALSE and position 2 lies past the end of the array, so positions 0 and 2 draw
        // grey.
        boolean isSelected = index < selected.length && Boolean.TRUE.equals(selected[index]);
        int color = isSelected ? COLOR_SELECTED : COLOR_NORMAL;
        // A new drawable is made for each bind, because a recycled cell may have been drawn as
        // selected before.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(5));
        background.setStroke(dp(1), isSelected ? COLOR_SELECTED : Color.parseColor("#DDDDDD"));
        holder.textView.setBackground(background);
        holder.textView.setTextColor(color);
        holder.textView.setSelected(isSelected);
        holder.textView.setText(items.get(index));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Converts dp to pixels for the screen density and truncates the result; at density 2.0, dp(5)
     * is 10 and dp(40) is 80.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        MenuHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
