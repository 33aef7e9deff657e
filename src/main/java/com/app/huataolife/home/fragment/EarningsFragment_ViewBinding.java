/*
 * Assigns EarningsFragment's list view and empty-view fields from its layout by id, throwing if
 * either is missing or of another type, and sets both back to null on unbind.
 */
package com.app.huataolife.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ReUseListView;

public class EarningsFragment_ViewBinding implements Unbinder {

    private EarningsFragment target;

    @UiThread
    public EarningsFragment_ViewBinding(EarningsFragment target, View view) {
        this.target = target;

        target.mReUseListView = Utils.findRequiredViewAsType(view, R.id.mListView, "field 'mReUseListView'", ReUseListView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        EarningsFragment target = this.target;
        // Unbinding twice throws here, since the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mReUseListView = null;
        target.rlEmpty = null;

    }
}
