/*
 * Static shortcuts that let presenters show or close the shared loading dialog and show a short
 * error toast.
 */
package app.mvp.base;

import android.app.Activity;

import com.app.common.utils.ToastUtils;

import app.update.ui.LoadingDialogUtils;

/**
 * Loading dialog and error toast for the MVP screens.
 */
public class PresenterHelper {

    public static void attach(Activity activity) {
        LoadingDialogUtils.showLoading(activity);
    }

    public static void detach(Activity activity) {
        LoadingDialogUtils.closeLoading();
    }

    /**
     * This uses the short toast duration, so the message disappears quickly.
     */
    public static void showError(Activity activity, String msg) {
        ToastUtils.showToastShort(activity, msg);
    }
}
