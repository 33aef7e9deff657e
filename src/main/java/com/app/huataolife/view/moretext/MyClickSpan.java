package com.app.huataolife.view.moretext;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The clickable "全文" tail of ListMoreTextView; a tap goes to the listener. The colour stays the
 * one the text view sets, without an underline.
 */
public class MyClickSpan extends ClickableSpan {
    private final OnAllSpanClickListener listener;

    public interface OnAllSpanClickListener {
        void onClick(@Nullable View widget);
    }

    public MyClickSpan(Context context, @Nullable OnAllSpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
