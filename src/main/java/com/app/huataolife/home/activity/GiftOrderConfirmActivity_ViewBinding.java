/*
 * Binds GiftOrderConfirmActivity's view fields and two click targets to views found by id under a
 * source view, and undoes all of it in unbind. Every lookup is required, so construction must
 * happen after the layout is inflated. unbind may run only once per binding.
 */
package com.app.huataolife.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftOrderConfirmActivity_ViewBinding implements Unbinder {
    private GiftOrderConfirmActivity target;

    private View view7f0a054b;
    private View view7f0a08f3;

    @UiThread
    public GiftOrderConfirmActivity_ViewBinding(GiftOrderConfirmActivity target) {
        // Uses the window's decor view as the lookup root, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftOrderConfirmActivity_ViewBinding(final GiftOrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field when the id is absent
        // from the source. A layout missing any of these ids therefore breaks binding.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        // The address row and submit button both call the same onViewClicked, which switches on
        // view id. The views are kept in fields so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        view7f0a054b = view;
        // DebouncingOnClickListener drops clicks that come too soon after another, before
        // onViewClicked applies its own fast-click guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view7f0a08f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftOrderConfirmActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusBar = null;
        target.topBarView = null;
        target.tvPrice = null;
        target.tvGift = null;
        target.tvSelect = null;
        target.userName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.rlInfo = null;

        // Clearing the listeners drops the anonymous classes' references to the activity.
        view7f0a054b.setOnClickListener(null);
        view7f0a054b = null;
        view7f0a08f3.setOnClickListener(null);
        view7f0a08f3 = null;
    }
}
