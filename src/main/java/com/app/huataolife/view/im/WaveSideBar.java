/*
 * Draws the 27 index labels evenly down its full height and maps touch positions back to the same
 * slots, so drawing and hit-testing share one height division. A label is reported only when the
 * finger enters a different slot from the one last reported. Lifting or cancelling resets that
 * memory, so the next touch reports again, even on the same label.
 */
package com.app.huataolife.view.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index bar of the contact lists: A-Z and #, touching a letter reports it.
 */
public class WaveSideBar extends View {
    public static final int POSITION_RIGHT = 0;
    public static final int POSITION_LEFT = 1;
    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position = POSITION_RIGHT;
    /**
     * -1 means no label has been reported in the current gesture.
     */
    private int currentIndex = -1;
    private OnSelectIndexItemListener onSelectIndexItemListener;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * POSITION_RIGHT (0) lines the letters up on the right edge, POSITION_LEFT (1) on the left.
     */
    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.onSelectIndexItemListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a bar 540 px tall gives each label a 20 px slot.
        float itemHeight = getHeight() / (float) INDEX_ITEMS.length;
        paint.setTextAlign(position == POSITION_LEFT ? Paint.Align.LEFT : Paint.Align.RIGHT);
        // The anchor sits at the left padding edge for left alignment and at the right padding
        // edge for right alignment.
        float x = position == POSITION_LEFT ? getPaddingLeft() : getWidth() - getPaddingRight();
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            // ascent is negative, so (itemHeight - ascent - descent) / 2 puts the vertical centre
            // of the text at the middle of its slot.
            float y = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(INDEX_ITEMS[i], x, y, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: with a height of 540 and y at 100, 100 / 540 * 27 = 5, which is label
                // F. A y above or below the view is clamped to A or #.
                int index = (int) (event.getY() / getHeight() * INDEX_ITEMS.length);
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                if (index != currentIndex) {
                    currentIndex = index;
                    if (onSelectIndexItemListener != null) {
                        onSelectIndexItemListener.onSelectIndexItem(INDEX_ITEMS[index]);
                    }
                }
                return true;
            default:
                // Any other action, such as up or cancel, ends the gesture.
                currentIndex = -1;
                return true;
        }
    }
}
