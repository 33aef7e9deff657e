/*
 * Creates its three children in code inside a RelativeLayout. A 44 dp back icon is pinned to the
 * start, a single-line title is centred in the whole bar, and a right-hand text view stays hidden
 * until setRightText supplies text and a click handler. The back icon walks the context chain to
 * the hosting Activity and finishes it, so the bar needs no wiring from the screen. setTitleText
 * and setRightButton are plain aliases of setTitle and setRightText.
 */
package com.app.huataolife.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.huataolife.R;

/**
 * Title bar of the inner screens: back arrow (finishes the screen), centred title and an optional
 * text button on the right.
 */
public class TopBarView extends RelativeLayout {
    private ImageView backView;
    private TextView titleView;
    private TextView rightView;

    public TopBarView(Context context) {
        super(context);
        init(context);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 12 dp of padding on each side of the 44 dp back icon leaves a 20 dp area for the image.
        int padding = dp(12);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.btn_title_return_icon);
        backView.setPadding(padding, padding, padding, padding);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext may be a wrapper such as a themed context, so the Activity is
                // searched for instead of cast. With no Activity in the chain, the tap does
                // nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(dp(44), dp(44));
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than between its neighbours, so it stays in the middle
        // whether or not the side views are visible.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextColor(Color.parseColor("#333333"));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(padding, 0, padding, 0);
        // GONE rather than INVISIBLE, so it takes up no space until setRightText is called.
        rightView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44));
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);

        // Keeps the bar at least 44 dp tall even when the title is its only visible child.
        setMinimumHeight(dp(44));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * The back icon is hidden with GONE, and the title stays centred because it is placed against
     * the parent.
     */
    public void setTitle(String title, boolean showBack) {
        setTitle(title);
        backView.setVisibility(showBack ? VISIBLE : GONE);
    }

    /**
     * Each call replaces both the text and the handler and makes the view visible; none of this
     * class's methods hides it again.
     */
    public void setRightText(String text, OnClickListener listener) {
        rightView.setText(text);
        rightView.setOnClickListener(listener);
        rightView.setVisibility(VISIBLE);
    }

    public void setRightButton(String text, OnClickListener listener) {
        setRightText(text, listener);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static Activity findActivity(Context context) {
        // Each pass unwraps one ContextWrapper layer. The loop ends at a context that is not a
        // wrapper and then returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
