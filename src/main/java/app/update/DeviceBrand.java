/*
 * Stateless helpers that read the build brand and the display metrics, convert dp to pixels, and
 * resize views or widen their touch area.
 */
package app.update;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

/**
 * Device and screen-size helpers.
 */
public class DeviceBrand {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which truncates to
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setViewSize(View view, int width, int height) {
        // The view must already have layout params, usually from being added to a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Makes the view react to touches in a width x height area centred on it, via a
     * TouchDelegate on its parent.
     */
    public static void expandTouchArea(final View view, final int width, final int height) {
        final View parent = (View) view.getParent();
        // Posting waits until the parent has laid out its children, so the hit rectangle holds
        // real bounds.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // Grows each side by half the gap: a 40x40 view asked for 100x100 gets dx = dy =
                // 30. A request smaller than the view leaves it unchanged.
                int dx = Math.max(0, (width - rect.width()) / 2);
                int dy = Math.max(0, (height - rect.height()) / 2);
                rect.inset(-dx, -dy);
                // The parent holds one delegate, so a later call for another child replaces this
                // one.
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
