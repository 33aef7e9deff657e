/*
 * Base RecyclerView adapter that inflates a layout per view type, lets subclasses build a
 * BaseHolder for it, and binds each row through the holder's bindData. Clicks reported by a holder
 * go through dispatchItemClick, which routes them to the child-click or item-click listener
 * according to the clicked view's id. Long clicks go to the long-click listener. Each listener
 * receives the view type, the item and its position. Subclasses supply getLayoutId and
 * createHolder.
 */
package com.app.huataolife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.holder.BaseHolder;

import common.base.app.util.ClickGuard;

import java.util.List;

public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    public OnItemClickListener itemClickListener = null;
    public OnItemChildClickListener childClickListener = null;
    public OnItemChildLongClickListener longClickListener = null;
    /**
     * Decides from a clicked view's id whether the tap belongs to a child view rather than to the
     * whole row.
     */
    private ClickGuard clickFilter = new ClickGuard();

    public List<T> items;

    public DefaultAdapter(List<T> items) {
        this.items = items;
    }

    private void dispatchItemClick(int viewType, View itemView, int position) {
        // Only the item branch checks that the list is non-empty; both branches index items with
        // the position the holder reports.
        if (clickFilter.isChildClick(itemView.getId())) {
            // 子View的点击
            if (childClickListener != null) {
                childClickListener.onItemChildClick(itemView, viewType, items.get(position), position);
            }
        } else {
            if (itemClickListener != null && items.size() > 0) {
                itemClickListener.onItemClick(itemView, viewType, items.get(position), position);
            }
        }
    }

    private void dispatchItemLongClick(int viewType, View itemView, int position) {
        if (longClickListener != null) {
            if (items.size() > 0) {
                longClickListener.onItemChildLongClick(itemView, viewType, items.get(position), position);
            }
        }

    }

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false
                );
        // Click callbacks are attached once when the holder is created, not on each bind, so the
        // position passed back by the holder is what selects the item.
        final BaseHolder<T> holder = createHolder(itemView, viewType);

        holder.setOnItemClickListener((itemView1, layoutPosition) -> {
            dispatchItemClick(viewType, itemView1, layoutPosition);
        });

        holder.setOnItemLongClickListener((itemView12, layoutPosition) -> {
            dispatchItemLongClick(viewType, itemView12, layoutPosition);
        });

        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return items == null ? 0 : items.size();
    }

    public abstract int getLayoutId(int viewType);

    @NonNull
    public abstract BaseHolder<T> createHolder(@NonNull View itemView, int viewType);

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        // Assumes items is non-null, which holds whenever getItemCount has reported rows.
        holder.bindData(items.get(position), position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.childClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        this.longClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        //itemView 是 被点击的item的布局对象
        //position 是 被点击的item的位置
        void onItemClick(@NonNull View itemView, int viewType, @NonNull T item, int position);
    }

    // 子View点击事件
    public interface OnItemChildClickListener<T> {
        void onItemChildClick(@NonNull View view, int viewType, @NonNull T item, int position);
    }

    public interface OnItemChildLongClickListener<T> {
        void onItemChildLongClick(@NonNull View view, int viewType, @NonNull T item, int position);
    }

    //回收
    public static void recycleHolders(RecyclerView recyclerView) {

        if (recyclerView == null) {
            return;
        }
        // Walks the attached children from last to first and calls onReset on each one whose
        // holder is a BaseHolder; holders of other types are skipped.
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {

            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof BaseHolder) {
                ((BaseHolder) holder).onReset();

            }

        }

    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        // Returns null when the list is null, but still throws for a position outside the list.
        return items == null ? null : items.get(position);
    }
}
