package app.mvp.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * What BaseActivity asks of each screen: its layout, then initData once it is bound. A screen may
 * put its setup in setupViews instead, which initData runs by default.
 */
public interface LayoutHost {
    int getLayoutId(@Nullable Bundle savedInstanceState);

    default void initData(@Nullable Bundle savedInstanceState) {
        setupViews(savedInstanceState);
    }

    default void setupViews(@Nullable Bundle savedInstanceState) {
    }

    default boolean isImmersive() {
        return false;
    }

    /**
     * True registers the screen with BusManager for its lifetime.
     */
    boolean isReady();
}
