package com.app.huataolife.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that measures all of its rows, so it can sit inside a scrolling parent.
 */
public class FixRecyclerView extends RecyclerView {

    public FixRecyclerView(Context context) {
        super(context);
    }

    public FixRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An unbounded height lets every row be laid out; the enclosing container scrolls them.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
