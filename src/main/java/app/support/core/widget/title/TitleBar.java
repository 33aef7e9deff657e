/*
 * Wraps the web screen's toolbar views so a screen can set its title and click handlers in one
 * chained expression. The constructor looks up every view once from the activity's current layout,
 * so it must run after setContentView with a layout that has all five ids. Otherwise the lookup
 * gives null, and the matching setter fails.
 */
package app.support.core.widget.title;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.huataolife.R;

/**
 * Drives the web screen's toolbar (ll_toolbar): toolbar_title, iv_back (back), iv_off (left,
 * close) and iv_refresh (right). The setters return this for chaining.
 */
public class TitleBar {
    /**
     * The whole toolbar row, which setVisibility shows or hides as one unit.
     */
    private final View toolbar;
    private final TextView titleView;
    private final View backView;
    private final View leftView;
    private final View rightView;

    public TitleBar(Activity activity) {
        toolbar = activity.findViewById(R.id.ll_toolbar);
        titleView = activity.findViewById(R.id.toolbar_title);
        backView = activity.findViewById(R.id.iv_back);
        leftView = activity.findViewById(R.id.iv_off);
        rightView = activity.findViewById(R.id.iv_refresh);
    }

    /**
     * Returns this, so calls chain, e.g. new
     * TitleBar(activity).setTitle(t).setBackClickListener(l).
     */
    public TitleBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
        return this;
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
        return this;
    }

    public TitleBar setRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setVisibility(int visibility) {
        toolbar.setVisibility(visibility);
    }
}
