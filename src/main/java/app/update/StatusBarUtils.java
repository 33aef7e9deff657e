/*
 * Sets up an activity's status bar through ImmersionBar and shows or hides the soft keyboard.
 * Several entry points lead to the same set-up, and hiding goes through MessageUtils.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar set-up and soft keyboard show/hide.
 */
public class StatusBarUtils {

    /**
     * Dark status bar text over the page's own colour.
     */
    public static void setStatusBar(Activity activity) {
        // fitsSystemWindows(false) lets the page draw under the status bar, and the font is set to
        // dark.
        ImmersionBar.with(activity)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .init();
    }

    public static void initStatusBar(Activity activity) {
        setStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setStatusBar(activity);
    }

    public static void fitStatusBar(Activity activity) {
        setStatusBar(activity);
    }

    public static void hideSoftInput(Activity activity) {
        MessageUtils.hideKeyboard(activity);
    }

    public static void showSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Only a focused view can receive input, so without one nothing is shown.
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks softly; the system may decline, for example when a hardware keyboard
        // is attached.
        imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }
}
