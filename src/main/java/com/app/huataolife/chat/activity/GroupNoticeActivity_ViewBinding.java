/*
 * Binds GroupNoticeActivity's views in the ButterKnife pattern. The constructor looks up the
 * status bar, the text field, the switch and the back button under a root view. It fills the
 * activity's fields and attaches debouncing click listeners that call onViewClicked for the switch
 * and the back button. unbind nulls every field, detaches both listeners, and may run only once.
 */
package com.app.huataolife.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupNoticeActivity_ViewBinding implements Unbinder {
    private GroupNoticeActivity target;

    private View viewChatSwitch;

    private View viewIvBack;

    @UiThread
    public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target) {
        // Binds against the window's decor view, which requires the activity's content view to be
        // set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupNoticeActivity_ViewBinding(final GroupNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // One lookup serves both the field and the click listener. castView then checks that the
        // view is an ImageView before storing it.
        view = Utils.findRequiredView(source, R.id.chat_switch, "field 'chatSwitch' and method 'onViewClicked'");
        target.chatSwitch = Utils.castView(view, R.id.chat_switch, "field 'chatSwitch'", ImageView.class);
        // Held only so unbind can remove this listener.
        viewChatSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // A debouncing listener forwards the click to the activity, so the activity's handler
        // receives the clicked view itself.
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
        GroupNoticeActivity target = this.target;
        // Fails on a second call, since the first has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.etContent = null;
        target.chatSwitch = null;

        // Listeners are detached from the views held here, because the activity's fields were
        // nulled just above.
        viewChatSwitch.setOnClickListener(null);
        viewChatSwitch = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
