/*
 * Connects FollowCircleFragment to its inflated layout. The constructor looks up the list view and
 * the empty view and stores them in the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.app.huataolife.find.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.ReUseListView;

import butterknife.internal.Utils;

public class FollowCircleFragment_ViewBinding implements Unbinder {
    private FollowCircleFragment target;

    @UiThread
    public FollowCircleFragment_ViewBinding(FollowCircleFragment target, View source) {
        this.target = target;

        // The optional lookups may leave a field null when its id is missing from the layout.
        target.mReUseListView = Utils.findOptionalViewAsType(source, R.id.mListView, "field 'mReUseListView'", ReUseListView.class);
        target.rlEmpty = Utils.findOptionalViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FollowCircleFragment target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReUseListView = null;
        target.rlEmpty = null;
    }
}
