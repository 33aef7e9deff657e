/*
 * Looks up each view of the fragment layout by id, stores it in the fragment's matching public
 * field, and sends clicks on three views to onViewClicked. It is built with the fragment and its
 * inflated root. unbind then reverses everything once, clearing the fields and detaching the
 * listeners.
 */
package com.app.huataolife.trade.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ClearEditText;
import com.app.huataolife.view.FixRecyclerView;

public class GoldBeanExchangeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and its null state marks the bindings as cleared.
     */
    private GoldBeanExchangeFragment target;

    /**
     * Clickable views are kept separately so unbind can detach their listeners after the fragment
     * fields are nulled.
     */
    private View ivFeiView;
    private View tvConfirmView;
    private View tvContactView;

    @UiThread
    public GoldBeanExchangeFragment_ViewBinding(GoldBeanExchangeFragment fragment, View source) {
        this.target = fragment;

        // Throws when the id is missing or has the wrong type; the quoted text names the field in
        // the error.
        fragment.rvBean = Utils.findRequiredViewAsType(source, R.id.rv_bean, "field 'rvBean'", FixRecyclerView.class);
        fragment.etBeanNum = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etBeanNum'", ClearEditText.class);
        fragment.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        fragment.tvLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_left_num, "field 'tvLeftNum'", TextView.class);
        fragment.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        fragment.tvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tvRightNum'", TextView.class);
        // The lookup and cast are separate because the plain View is also needed for its click
        // listener.
        View iv = Utils.findRequiredView(source, R.id.iv_fei, "field 'ivFei' and method 'onViewClicked'");
        fragment.ivFei = Utils.castView(iv, R.id.iv_fei, "field 'ivFei'", ImageView.class);
        ivFeiView = iv;
        // DebouncingOnClickListener drops a click that follows another too closely, before the
        // fragment's own ClickGuard check runs.
        iv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });

        View tvConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        fragment.tvConfirm = Utils.castView(tvConfirm, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        this.tvConfirmView = tvConfirm;
        tvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });

        fragment.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);

        View tvContact = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
        fragment.tvContact = Utils.castView(tvContact, R.id.tv_contact, "field 'tvContact'", TextView.class);
        tvContactView = tvContact;
        tvContact.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldBeanExchangeFragment fragment = target;
        // A second unbind throws instead of clearing twice.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulled fields let fragment callbacks detect views that are gone, such as the tvLeftNum
        // checks in the exchange success handlers.
        fragment.rvBean = null;
        fragment.etBeanNum = null;
        fragment.tvLeft = null;
        fragment.tvLeftNum = null;
        fragment.tvRight = null;
        fragment.tvRightNum = null;
        fragment.ivFei = null;
        fragment.tvConfirm = null;
        fragment.tvRate = null;
        fragment.tvContact = null;

        // Removing listeners stops these views from keeping a reference to the fragment.
        ivFeiView.setOnClickListener(null);
        ivFeiView = null;

        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;

        tvContactView.setOnClickListener(null);
        tvContactView = null;
    }
}
