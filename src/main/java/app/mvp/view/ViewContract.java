package app.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What BaseFragment asks of each fragment: its view once, then setupViews on every view creation.
 */
public interface ViewContract {
    View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void setupViews(@Nullable Bundle savedInstanceState);

    /**
     * True registers the fragment with BusManager while attached.
     */
    boolean isReady();
}
