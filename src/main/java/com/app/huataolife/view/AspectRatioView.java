package com.app.huataolife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner container on the home and mine tabs; the screens only show or hide it.
 */
public class AspectRatioView extends FrameLayout {

    public AspectRatioView(Context context) {
        super(context);
    }

    public AspectRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
