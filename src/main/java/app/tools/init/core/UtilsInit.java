package app.tools.init.core;

import android.content.Context;

/**
 * Late set-up step of the helper utilities, run once the user has accepted the agreement.
 */
public class UtilsInit {

    /**
     * The utilities keep no state that needs this context: they take a context per call, and the
     * activity tracking is already started by ContextProvider.init in HuaTaoApplication.onCreate.
     */
    public static void init(Context context) {
    }
}
