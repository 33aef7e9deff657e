/*
 * Attaches four views from a TiXianRecordActivity's layout to the activity's fields and later
 * clears them. The one-argument constructor roots the lookup at the window's decor view and hands
 * off to the two-argument one, which fills each field by id. unbind undoes this and may run only
 * once, because it nulls target first.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.TopBarView;

public class TiXianRecordActivity_ViewBinding implements Unbinder {
    private TiXianRecordActivity target;

    @UiThread
    public TiXianRecordActivity_ViewBinding(TiXianRecordActivity tiXianRecordActivity) {
        // Rooting at the decor view means the activity's content view must already be set, or the
        // required lookups below throw.
        this(tiXianRecordActivity, tiXianRecordActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        TiXianRecordActivity tiXianRecordActivity = this.target;
        if (tiXianRecordActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        tiXianRecordActivity.statusBar = null;
        tiXianRecordActivity.topBarView = null;
        tiXianRecordActivity.mReUseListView = null;
        tiXianRecordActivity.rlEmpty = null;
    }

    @UiThread
    public TiXianRecordActivity_ViewBinding(TiXianRecordActivity tiXianRecordActivity, View view) {
        this.target = tiXianRecordActivity;
        // Each required lookup throws if the id is absent, naming the field in its message; the
        // typed form also casts the view to the given class.
        tiXianRecordActivity.statusBar = Utils.findRequiredView(view, R.id.status_bar, "field 'statusBar'");
        tiXianRecordActivity.topBarView = Utils.findRequiredViewAsType(view, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
        tiXianRecordActivity.mReUseListView = Utils.findRequiredViewAsType(view, R.id.mListView, "field 'mReUseListView'", ReUseListView.class);
        tiXianRecordActivity.rlEmpty = Utils.findRequiredViewAsType(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }
}
