/*
 * Base adapter that keeps its own ArrayList of items, copied from the collection given to the
 * constructor or to setItems, and gives subclasses the context, resources and formatted strings.
 * The list methods only change the stored list and the code here sends no change notification.
 * MyCallback is a DiffUtil callback that compares the adapter's current list with a new one.
 */
package com.app.huataolife.adapter;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.DiffUtil;

import com.app.huataolife.holder.SimpleViewHolder;

import app.ui.adapter.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SimpleAdapter<T, VH extends SimpleViewHolder> extends SimpleRecyclerAdapter<VH> {

    private Context context;
    private List<T> items;
    private Resources resources;

    public SimpleAdapter(Context context) {
        this(context, null);
    }

    public SimpleAdapter(Context context, Collection<T> items) {
        super(context);
        this.context = context;
        this.resources = context.getResources();
        // A null collection yields an empty list, and setItems also stores a new list, so items is
        // never null.
        if (items != null) {
            this.items = new ArrayList<>(items);
        } else {
            this.items = new ArrayList<>();
        }
    }

    /**
     * Behaves the same as appendItems: both add to the end of the stored list, and both throw on a
     * null argument.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public Resources getResources() {
        return resources;
    }

    public String getString(@StringRes int resId, Object... formatArgs) {
        return resources.getString(resId, formatArgs);
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach the adapter; a null
     * argument throws NullPointerException.
     */
    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public void appendItems(@NonNull List<T> items) {
        this.items.addAll(items);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class MyCallback<T> extends DiffUtil.Callback {
        public final List<T> newList;
        public List<T> oldList;

        public MyCallback(SimpleAdapter<T, ? extends SimpleViewHolder> adapter, List<T> newList) {
            // Holds a reference to the adapter's current list, so build this callback before
            // calling setItems; after that, getItems returns the new copy instead.
            this.oldList = adapter.getItems();
            this.newList = newList;
        }

        public List<T> getNewList() {
            return newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Both checks use equals, so an item whose fields changed counts as removed and
            // reinserted rather than changed in place.
            return newList.get(newItemPosition).equals(oldList.get(oldItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return newList.get(newItemPosition).equals(oldList.get(oldItemPosition));
        }


    }
}
