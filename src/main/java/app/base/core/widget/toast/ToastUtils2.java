/*
 * Thin factories over Toast.makeText that only build a Toast and never show it. Every overload
 * ends in the CharSequence version.
 */
package app.base.core.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast factories; the caller shows (and may keep or cancel) the Toast.
 */
public class ToastUtils2 {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        // Resolves the resource to text through the context, then delegates to the CharSequence
        // overload.
        return makeText(context, context.getText(resId), duration);
    }

    /**
     * Same result as makeText, kept under another name.
     */
    public static Toast createToast(Context context, String text, int duration) {
        return makeText(context, text, duration);
    }

    /**
     * Same result as makeText, kept under another name.
     */
    public static Toast makeToast(Context context, String text, int duration) {
        return makeText(context, text, duration);
    }
}
