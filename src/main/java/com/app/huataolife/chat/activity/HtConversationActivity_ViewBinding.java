/*
 * Binds HtConversationActivity's views in the ButterKnife pattern. The constructor fills eight
 * activity fields from a root view. It also attaches debouncing listeners to the back, notice and
 * more views, each forwarding to onViewClicked. unbind nulls the fields, detaches the three
 * listeners, and may run only once.
 */
package com.app.huataolife.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HtConversationActivity_ViewBinding implements Unbinder {
    private HtConversationActivity target;

    private View viewIvBack;

    private View viewIvMore;

    private View viewTvNotice;

    @UiThread
    public HtConversationActivity_ViewBinding(HtConversationActivity target) {
        // Takes the window's decor view as the root, so the content view must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HtConversationActivity_ViewBinding(final HtConversationActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws with the field name if status_bar is missing from the layout.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        // The back image is both stored in a field, after a type-checked cast, and wired to the
        // click handler from this single lookup.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The notice container and its content text are only assigned, with no listener.
        target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The notice text view doubles as the button that opens the notice screen, so it gets a
        // field and a listener.
        view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
        target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        viewTvNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The more icon follows the same pattern; its click opens the group management screen.
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HtConversationActivity target = this.target;
        // Throws if unbind is called again, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight fields are cleared so that the activity no longer holds its views.
        target.statusBar = null;
        target.tvTitle = null;
        target.ivType = null;
        target.ivBack = null;
        target.llNotice = null;
        target.tvContent = null;
        target.tvNotice = null;
        target.ivMore = null;

        // Each kept view has its listener removed before the reference is dropped.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvNotice.setOnClickListener(null);
        viewTvNotice = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
    }
}
