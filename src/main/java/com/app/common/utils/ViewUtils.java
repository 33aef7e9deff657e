package com.app.common.utils;

import android.view.View;

public class ViewUtils {

    /**
     * Makes the view unclickable, and clickable again once the interval has passed.
     */
    public static void postClickInterval(final View view, long interval) {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, interval);
    }
}
