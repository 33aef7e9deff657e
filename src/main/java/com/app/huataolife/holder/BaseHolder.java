/*
 * Base RecyclerView holder that sends taps and long presses on the whole item view to optional
 * listeners, along with the holder's position. Binding is left to subclasses through bindData. The
 * constructor sets the holder as both listeners and injects views, so subclasses only set
 * listeners and bind data.
 */
package com.app.huataolife.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.core.util.HolderHelper;
import app.lib.core.util.ViewInjector;

/**
 * ViewHolder基类，提供点击事件统一处理
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Simple name of the runtime subclass, not of BaseHolder.
     */
    public final String className = getClass().getSimpleName();

    public OnItemClickListener clickListener = null;
    public OnItemLongClickListener longClickListener = null;

    public HolderHelper helper = new HolderHelper();

    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        ViewInjector.inject(this, itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is set.
        if (null != clickListener) {
            clickListener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != longClickListener) {
            longClickListener.onItemLongClick(v, getPosition());
        }
        // Returns true even with no listener, so every long press is consumed.
        return true;
    }

    public abstract void bindData(@NonNull T data, int position);

    /**
     * 空实现，子类按需重写
     */
    public void onReset() {

    }

    public interface OnItemClickListener {
        /**
         * Callback for when an item has been selected.
         */
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Callback for when an item has been long-pressed.
         */
        void onItemLongClick(View view, int position);
    }
}
