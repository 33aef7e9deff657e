/*
 * Plain RecyclerView holder that inflates an item view or takes one, binds annotated fields with
 * ButterKnife, and wraps the view in a ViewHelper built from an optional list of view ids.
 */
package com.app.huataolife.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.core.base.view.ViewHelper;

/**
 * 简单的viewHolder,只实现最基本功能
 */

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    private ViewHelper helper;

    public SimpleViewHolder(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup parent) {
        // Inflates with the parent for layout params but without attaching it. Because of the
        // boolean argument, the call goes to the boolean constructor with an empty id list.
        this(inflater.inflate(layoutId, parent, false), false);
    }

    public SimpleViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent) {
        this(LayoutInflater.from(context), layoutId, parent);
    }

    public SimpleViewHolder(View itemView, @IdRes int... ids) {
        this(itemView, false, ids);
    }

    public SimpleViewHolder(View itemView, boolean recursive, @IdRes int... ids) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // createHelper is called from the constructor, so a subclass override runs before that
        // subclass's own fields are initialised.
        helper = createHelper(itemView, recursive, ids);
    }

    @NonNull
    public ViewHelper createHelper(View view, boolean recursive, @IdRes int[] ids) {
        return new ViewHelper(view, recursive, ids);
    }

    public ViewHelper getHelper() {
        return helper;
    }
}
