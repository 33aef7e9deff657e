/*
 * Attaches the avatar, name, invite code, status bar and top bar views of a UserInfoActivity to
 * its fields and routes clicks on the head, name and invite rows to the activity's onViewClicked.
 * When only the activity is given, the lookups are rooted at the window's decor view. The three
 * clickable rows are kept in fields so unbind can detach their listeners. unbind must run only
 * once, since it nulls target first and a second call throws.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;
    /**
     * These three rows are kept only so unbind can remove their listeners and then drop them.
     */
    private View headView;
    private View nameView;
    private View inviteView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity userInfoActivity) {
        this(userInfoActivity, userInfoActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity userInfoActivity = this.target;
        if (userInfoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        userInfoActivity.userIcon = null;
        userInfoActivity.tvName = null;
        userInfoActivity.tvInvite = null;
        userInfoActivity.statusBar = null;
        userInfoActivity.topBarView = null;
        // Clearing each listener stops the rows from keeping a path back to the activity after
        // unbind.
        this.headView.setOnClickListener(null);
        this.headView = null;
        this.nameView.setOnClickListener(null);
        this.nameView = null;
        this.inviteView.setOnClickListener(null);
        this.inviteView = null;
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity userInfoActivity, View view) {
        this.target = userInfoActivity;
        userInfoActivity.userIcon = Utils.findRequiredViewAsType(view, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
        userInfoActivity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        userInfoActivity.tvInvite = Utils.findRequiredViewAsType(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        userInfoActivity.statusBar = Utils.findRequiredView(view, R.id.status_bar, "field 'statusBar'");
        userInfoActivity.topBarView = Utils.findRequiredViewAsType(view, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
        View headView = Utils.findRequiredView(view, R.id.rl_head, "method 'onViewClicked'");
        this.headView = headView;
        // Taps pass through the debouncing listener and then through the activity's own ClickGuard
        // check before anything happens.
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userInfoActivity.onViewClicked(view2);
            }
        });
        View nameView = Utils.findRequiredView(view, R.id.rl_name, "method 'onViewClicked'");
        this.nameView = nameView;
        nameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userInfoActivity.onViewClicked(view2);
            }
        });
        // The invite row is wired as well, but onViewClicked has no branch for rl_invite, so its
        // taps go no further.
        View inviteView = Utils.findRequiredView(view, R.id.rl_invite, "method 'onViewClicked'");
        this.inviteView = inviteView;
        inviteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userInfoActivity.onViewClicked(view2);
            }
        });
    }
}
