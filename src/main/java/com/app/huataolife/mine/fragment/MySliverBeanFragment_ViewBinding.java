/*
 * Looks up the list and empty views of MySliverBeanFragment by id in the root view and assigns
 * them, and clears them again on unbind. A lookup throws if its view is missing or has the wrong
 * type. unbind works once: a second call finds target null and throws.
 */
package com.app.huataolife.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ReUseListView;

public class MySliverBeanFragment_ViewBinding implements Unbinder {
    private MySliverBeanFragment target;

    @UiThread
    public MySliverBeanFragment_ViewBinding(MySliverBeanFragment target, View source) {
        this.target = target;

        target.mReUseListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mReUseListView'", ReUseListView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySliverBeanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReUseListView = null;
        target.rlEmpty = null;
    }
}
