/*
 * Shows short toasts and hides the soft keyboard. The class keeps the last toast so each new
 * message first cancels the one still on screen. An optionally bound activity, held weakly, stands
 * in when a caller passes no context. bindActivity has to be called before a null context can fall
 * back to it.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Short toast messages (a new one replaces the one still showing) and soft keyboard hiding.
 */
public class MessageUtils {

    /**
     * The toast currently shown, or null after clearMessage.
     */
    private static Toast toast;

    /**
     * Held weakly so a bound activity can still be destroyed and collected; get() then yields
     * null.
     */
    private static WeakReference<Activity> boundActivity;

    /**
     * The activity whose context shows messages given no context.
     */
    public static void bindActivity(Activity activity) {
        boundActivity = new WeakReference<>(activity);
    }

    public static void showMessage(Context context, String message) {
        // Falls back to the bound activity only when the caller gives no context.
        if (context == null && boundActivity != null) {
            context = boundActivity.get();
        }
        // Cancels the previous toast so rapid calls show only the newest message.
        clearMessage(null);
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, String message) {
        showMessage(context, message);
    }

    public static void showText(Context context, String message) {
        showMessage(context, message);
    }

    public static void showToast(Context context, String message) {
        showMessage(context, message);
    }

    public static void showTip(Context context, String message) {
        showMessage(context, message);
    }

    public static void showError(Context context, String message) {
        showMessage(context, message);
    }

    public static void showRes(Context context, int resId) {
        if (context == null && boundActivity != null) {
            context = boundActivity.get();
        }
        showMessage(context, context.getString(resId));
    }

    public static void showToastResId(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showSuccess(Context context) {
        // Always shows the same fixed success text, whatever the action was.
        showMessage(context, "修改成功");
    }

    /**
     * Cancels the message still showing.
     */
    public static void clearMessage(Context context) {
        // The context argument is not used; only the stored toast is cancelled.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view the window's decor view still provides the window token needed to
        // hide the keyboard.
        hideSoftInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
