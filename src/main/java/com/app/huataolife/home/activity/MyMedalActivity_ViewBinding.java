/*
 * Assigns MyMedalActivity's five public view fields from the layout by resource id and clears them
 * in unbind, so the views are not used after teardown. By default the lookup runs against the
 * activity's decor view.
 */
package com.app.huataolife.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class MyMedalActivity_ViewBinding implements Unbinder {
    private MyMedalActivity target;

    @UiThread
    public MyMedalActivity_ViewBinding(MyMedalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMedalActivity_ViewBinding(MyMedalActivity target, View source) {
        this.target = target;

        // A missing id or a mismatched view type throws here, which stops the screen at binding
        // time.
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMedalActivity target = this.target;
        // A second unbind throws because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIcon = null;
        target.tvName = null;
        target.statusBar = null;
        target.topBarView = null;
        target.recycler = null;
    }
}
