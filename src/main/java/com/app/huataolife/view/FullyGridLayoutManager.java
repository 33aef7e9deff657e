/*
 * Passes span count, orientation and the reverse flag straight to GridLayoutManager and changes no
 * layout behaviour.
 */
package com.app.huataolife.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid for the picked-image lists.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
