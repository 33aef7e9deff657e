/*
 * Attaches FaceRecognizeActivity's status bar view and top bar to their layout views, searching
 * from the window's decor view by default. Binding fails fast when a required view is absent.
 * unbind nulls the activity fields and its own reference and may run only once.
 */
package com.app.huataolife.trade.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;

/**
 * @describe 人脸识别
 */
public class FaceRecognizeActivity_ViewBinding implements Unbinder {
    private FaceRecognizeActivity target;

    @UiThread
    public FaceRecognizeActivity_ViewBinding(FaceRecognizeActivity target) {
        // Searches the whole window, so the layout must already be set when this binding is
        // created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceRecognizeActivity_ViewBinding(FaceRecognizeActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'",
                TopBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceRecognizeActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.topBarView = null;
    }
}
