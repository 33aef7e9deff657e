/*
 * Binds HtChatUserInfoActivity's views in the ButterKnife pattern. The constructor fills nine
 * activity fields from a root view. It attaches debouncing listeners that forward clicks to
 * onViewClicked for five views: the chat switch, the friend switch and three rows that have no
 * field of their own. unbind nulls the fields, detaches each listener through the view references
 * kept here, and may run only once.
 */
package com.app.huataolife.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HtChatUserInfoActivity_ViewBinding implements Unbinder {
    private HtChatUserInfoActivity target;

    private View viewChatSwitch;

    private View viewFriendSwitch;

    private View viewRlHt;

    private View viewRlSend;

    private View viewRlComplaint;

    @UiThread
    public HtChatUserInfoActivity_ViewBinding(HtChatUserInfoActivity target) {
        // Uses the window's decor view as the root, so binding must follow setting the content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HtChatUserInfoActivity_ViewBinding(final HtChatUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing from the layout.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // One lookup yields a view that is both stored as chatSwitch, after a type-checked cast,
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.chat_switch, "field 'chatSwitch' and method 'onViewClicked'");
        target.chatSwitch = Utils.castView(view, R.id.chat_switch, "field 'chatSwitch'", ImageView.class);
        viewChatSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The friend switch gets a listener too, though the activity's click handler has no case
        // for its id.
        view = Utils.findRequiredView(source, R.id.friend_switch, "field 'friendSwitch' and method 'onViewClicked'");
        target.friendSwitch = Utils.castView(view, R.id.friend_switch, "field 'friendSwitch'", ImageView.class);
        viewFriendSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These two views only receive fields and get no listener.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
        target.rlZd = Utils.findRequiredViewAsType(source, R.id.rl_zd, "field 'rlZd'", RelativeLayout.class);
        // The three rows are found only for their click listeners; the views are kept here and not
        // in the activity.
        view = Utils.findRequiredView(source, R.id.rl_ht, "method 'onViewClicked'");
        viewRlHt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_send, "method 'onViewClicked'");
        viewRlSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The complaint row is bound the same way, forwarding its click to the activity.
        view = Utils.findRequiredView(source, R.id.rl_complaint, "method 'onViewClicked'");
        viewRlComplaint = view;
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
        HtChatUserInfoActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what lets the activity's fetch callback detect that its views
        // are gone.
        target.statusBar = null;
        target.userIcon = null;
        target.tvName = null;
        target.ivType = null;
        target.llContent = null;
        target.chatSwitch = null;
        target.friendSwitch = null;
        target.topBarView = null;
        target.rlZd = null;

        // Each kept view has its listener removed, so no later click can reach the released
        // activity.
        viewChatSwitch.setOnClickListener(null);
        viewChatSwitch = null;
        viewFriendSwitch.setOnClickListener(null);
        viewFriendSwitch = null;
        viewRlHt.setOnClickListener(null);
        viewRlHt = null;
        viewRlSend.setOnClickListener(null);
        viewRlSend = null;
        viewRlComplaint.setOnClickListener(null);
        viewRlComplaint = null;
    }
}
