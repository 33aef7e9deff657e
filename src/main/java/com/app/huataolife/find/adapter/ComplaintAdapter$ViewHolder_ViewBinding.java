/*
 * Fills a ComplaintAdapter.ViewHolder's text and root-layout fields from its item view when
 * ButterKnife binds it, and nulls them again on unbind.
 */
package com.app.huataolife.find.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;

import butterknife.internal.Utils;

public class ComplaintAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ComplaintAdapter.ViewHolder holder;

    @UiThread
    public ComplaintAdapter$ViewHolder_ViewBinding(ComplaintAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        holder.tv_content = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        holder.cl_root = Utils.findRequiredViewAsType(view, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ComplaintAdapter.ViewHolder target = this.holder;
        // A second unbind throws; the holder reference is cleared first, so this binding cannot be
        // reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        target.tv_content = null;
        target.cl_root = null;
    }
}
