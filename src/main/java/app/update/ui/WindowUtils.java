/*
 * Shows and removes a no-network banner on an activity's decor view. showNoNetworkView inflates
 * the banner, tags it with the view_not_work_link_error id, and adds it only if no direct child of
 * the decor view already has that id. removeNoNetworkView finds that child and removes it.
 * Clicking the banner opens the airplane-mode settings screen. Both public entry points cast the
 * context to Activity, so they need an activity context.
 */
package app.update.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.app.huataolife.R;

public class WindowUtils {
    private static final String TAG = "WindowUtils";

    private static View findNoNetworkView(final ViewGroup rootView) {
        View view = null;
        //findView
        for (int index = 0; index < rootView.getChildCount(); index++) {
            View child = rootView.getChildAt(index);
            if (child.getId() == R.id.view_not_work_link_error) {
                view = child;
            }
        }
        return view;
    }

    public static void removeNoNetworkView(Context context) {
        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        boolean isHasView = hasNoNetworkView(rootView);
        if (rootView != null && isHasView) {
            View view = findNoNetworkView(rootView);
            if (view != null) {
                rootView.removeView(view);
            }
        }
    }

    private static boolean hasNoNetworkView(final ViewGroup rootView) {
        boolean isHasView = false;
        for (int index = 0; index < rootView.getChildCount(); index++) {
            View child = rootView.getChildAt(index);
            if (child.getId() == R.id.view_not_work_link_error) {
                isHasView = true;
            }
        }
        return isHasView;
    }

    public static View createNoNetworkView(final Context context) {
        // The view is inflated with a null parent, so its layout root's params are not applied;
        // showNoNetworkView supplies its own.
        final View netWorkErrorView = LayoutInflater.from(context).inflate(R.layout.view_net_work, null);
        netWorkErrorView.findViewById(R.id.rl_net).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings screen is started from the given context with no extra intent
                // flags.
                Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                context.startActivity(intent);
            }
        });
        return netWorkErrorView;
    }

    public static void showNoNetworkView(final Context context) {
        final View netWorkErrorView = createNoNetworkView(context);
        // hasNoNetworkView and removeNoNetworkView look for this id, so it must be set before the
        // view is added.
        netWorkErrorView.setId(R.id.view_not_work_link_error);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The banner is added as a child of the decor view, not through WindowManager, so these
        // params are passed as ordinary layout params.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();

        // When a banner already exists, the add is skipped, so repeated calls do not stack
        // banners.
        if (rootView != null && !hasNoNetworkView(rootView)) {
            rootView.addView(netWorkErrorView, params);
        }
    }
}
