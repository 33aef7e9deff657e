/*
 * Finds the card bag fragment's list and empty views in its inflated layout and clears those
 * fields again on unbind.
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

public class MyCardPackageFragment_ViewBinding implements Unbinder {
    private MyCardPackageFragment target;

    @UiThread
    public MyCardPackageFragment_ViewBinding(MyCardPackageFragment target, View source) {
        this.target = target;

        target.mReUseListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mReUseListView'", ReUseListView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyCardPackageFragment target = this.target;
        // A second unbind throws because the first clears target. Nulling the fields leaves the
        // fragment holding no views after unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReUseListView = null;
        target.rlEmpty = null;
    }
}
