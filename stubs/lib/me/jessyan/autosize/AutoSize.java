// Stand-in for AndroidAutoSize (me.jessyan:autosize, served only by JCenter/JitPack, not by any Maven registry).
package me.jessyan.autosize;

import android.app.Application;
import android.content.Context;

/**
 * Entry point of the adaptation library. The real library reaches its init provider in every process;
 * here the calling process reads its screen size and system densities directly.
 */
public final class AutoSize {

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        AutoSizeConfig.getInstance().init((Application) context.getApplicationContext());
    }
}
