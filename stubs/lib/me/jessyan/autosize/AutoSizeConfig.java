// Stand-in for AndroidAutoSize (me.jessyan:autosize, served only by JCenter/JitPack, not by any Maven registry).
package me.jessyan.autosize;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.UnitsManager;

/**
 * Holds the adaptation settings and the screen size read at init. Setters may run on any thread.
 */
public final class AutoSizeConfig {

    private static volatile AutoSizeConfig sInstance;

    private final UnitsManager mUnitsManager = new UnitsManager();
    private volatile boolean isExcludeFontScale;
    private volatile boolean isUseDeviceSize = true;
    private volatile int mScreenWidth;
    private volatile int mScreenHeight;
    private volatile int mStatusBarHeight;
    private volatile float mInitDensity = -1;
    private volatile float mInitScaledDensity;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only reads sizes: unlike the library's init, it registers no activity lifecycle or
     * configuration callbacks, so nothing is adapted automatically.
     */
    AutoSizeConfig init(Application application) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        mInitDensity = metrics.density;
        mInitScaledDensity = metrics.scaledDensity;
        // These system metrics can leave out the navigation bar, while the library's default
        // device size is the full real screen.
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        int id = application.getResources().getIdentifier("status_bar_height", "dimen", "android");
        mStatusBarHeight = id > 0 ? application.getResources().getDimensionPixelSize(id) : 0;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        isExcludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        isUseDeviceSize = useDeviceSize;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return mUnitsManager;
    }

    boolean isExcludeFontScale() {
        return isExcludeFontScale;
    }

    boolean isInited() {
        return mInitDensity > 0;
    }

    int getScreenWidth() {
        return mScreenWidth;
    }

    /** Without the device size, the status bar is left out of the height. */
    int getScreenHeight() {
        return isUseDeviceSize ? mScreenHeight : mScreenHeight - mStatusBarHeight;
    }

    float getInitDensity() {
        return mInitDensity;
    }

    float getInitScaledDensity() {
        return mInitScaledDensity;
    }
}
