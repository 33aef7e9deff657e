/*
 * Binds SetFeedbackActivity's views the Butter Knife way. Each annotated field is looked up by id
 * in the source view and cast to its declared type, and clicks on tv_submit go to onViewClicked
 * through a debouncing listener. unbind reverses this by nulling the fields and detaching the
 * listener, and it may run only once.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;

public class SetFeedbackActivity_ViewBinding implements Unbinder {
    private SetFeedbackActivity target;

    private View submitView;

    @UiThread
    public SetFeedbackActivity_ViewBinding(SetFeedbackActivity target) {
        // With no explicit source view, the activity's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetFeedbackActivity_ViewBinding(final SetFeedbackActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
        target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
        target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
        View view;
        // One lookup serves both the tvSubmit field and the click binding; the description names
        // both so a missing id reports each of them.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        // Kept so that unbind can remove the listener after the target's field has been cleared.
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetFeedbackActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusBar = null;
        target.topBarView = null;
        target.etFeedback = null;
        target.tvContentNum = null;
        target.tvSubmit = null;
        target.recyclerView = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
