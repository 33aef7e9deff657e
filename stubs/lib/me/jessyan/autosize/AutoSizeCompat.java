// Stand-in for AndroidAutoSize (me.jessyan:autosize, served only by JCenter/JitPack, not by any Maven registry).
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

/**
 * Rewrites the densities of a Resources object so that the design size in dp spans the screen, as
 * AutoSize does: dp only when dp support is on, sp always, and the subunit through xdpi.
 */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (resources == null || sizeInDp <= 0 || !config.isInited()) {
            return;
        }
        int screenSize = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        if (screenSize <= 0) {
            return;
        }
        UnitsManager units = config.getUnitsManager();
        float targetDensity = screenSize * 1.0f / sizeInDp;
        float fontScale = config.isExcludeFontScale() ? 1 : config.getInitScaledDensity() / config.getInitDensity();

        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (units.isSupportDP()) {
            metrics.density = targetDensity;
            metrics.densityDpi = (int) (targetDensity * 160);
        }
        metrics.scaledDensity = targetDensity * fontScale;
        Subunits subunits = units.getSupportSubunits();
        if (subunits == Subunits.PT) {
            metrics.xdpi = targetDensity * 72f;
        } else if (subunits == Subunits.IN) {
            metrics.xdpi = targetDensity;
        } else if (subunits == Subunits.MM) {
            metrics.xdpi = targetDensity * 25.4f;
        }
    }
}
