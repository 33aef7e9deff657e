package app.lib.core.util;

import android.view.View;

import butterknife.ButterKnife;

public class ViewInjector {

    /**
     * Binds the target's @BindView fields and listeners to views under source.
     */
    public static void inject(Object target, View source) {
        ButterKnife.bind(target, source);
    }
}
