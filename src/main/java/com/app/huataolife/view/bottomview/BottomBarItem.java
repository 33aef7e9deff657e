/*
 * Builds a vertical, centred icon-and-label pair in the constructor and fills both from the layout
 * attributes, reading each attribute through its own styled-attributes lookup. An item created
 * from code has no attributes, so its icon and label start empty; getTextView gives callers access
 * to the label.
 */
package com.app.huataolife.view.bottomview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of BottomBarLayout2: icon over label, read from android:src, android:text and
 * android:textColor. Both follow the selected state, so selectors show the current tab.
 */
public class BottomBarItem extends LinearLayout {
    private ImageView iconView;
    private TextView textView;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            // With one attribute per array, index 0 is valid for every lookup, and each array is
            // recycled before the next is obtained.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
            Drawable icon = a.getDrawable(0);
            a.recycle();
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
            ColorStateList color = a.getColorStateList(0);
            a.recycle();
            iconView.setImageDrawable(icon);
            textView.setText(text);
            // Without android:textColor, the TextView keeps its default colour instead of being
            // given null.
            if (color != null) {
                textView.setTextColor(color);
            }
        }
    }

    public TextView getTextView() {
        return textView;
    }
}
