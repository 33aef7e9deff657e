/*
 * Binds the list view and empty view of MyGoldBeanTradeFragment by id from the given layout, and
 * sets both fields back to null on unbind. The layout passed in has to hold both ids.
 */
package com.app.huataolife.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.ReUseListView;

import butterknife.internal.Utils;

public class MyGoldBeanTradeFragment_ViewBinding implements Unbinder {
    private MyGoldBeanTradeFragment target;

    @UiThread
    public MyGoldBeanTradeFragment_ViewBinding(MyGoldBeanTradeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or when the view found is not a
        // ReUseListView.
        target.mReUseListView = Utils.
                findRequiredViewAsType(source, R.id.mListView,
                        "field 'mReUseListView'", ReUseListView.class);
        target.rlEmpty = Utils.
                findRequiredViewAsType(source, R.id.rl_empty,
                        "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyGoldBeanTradeFragment target = this.target;
        // A binding can be cleared only once. After that target is null and a further unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReUseListView = null;
        target.rlEmpty = null;
    }
}
