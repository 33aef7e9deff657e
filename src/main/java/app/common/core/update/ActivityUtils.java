/*
 * Uses ImmersionBar to make the status bar transparent with dark font; the settings chained before
 * init are applied together.
 */
package app.common.core.update;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public class ActivityUtils {

    /**
     * 沉浸式状态栏：状态栏透明，内容延伸到状态栏下面。
     */
    public static void setImmersiveStatusBar(Activity activity) {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
