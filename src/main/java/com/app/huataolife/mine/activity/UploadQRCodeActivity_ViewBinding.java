/*
 * Attaches the status bar, grid, title and back icon from an UploadQRCodeActivity's layout to the
 * activity's fields and clears them again. The one-argument constructor looks them up under the
 * window's decor view through the two-argument one. unbind nulls target first, so a second call
 * throws instead of clearing twice.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;

public class UploadQRCodeActivity_ViewBinding implements Unbinder {
    private UploadQRCodeActivity target;

    @UiThread
    public UploadQRCodeActivity_ViewBinding(UploadQRCodeActivity uploadQRCodeActivity) {
        // The decor view holds these ids only once the activity has set its content view, so
        // construction must come after that.
        this(uploadQRCodeActivity, uploadQRCodeActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadQRCodeActivity uploadQRCodeActivity = this.target;
        if (uploadQRCodeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        uploadQRCodeActivity.statusBar = null;
        uploadQRCodeActivity.recyclerView = null;
        uploadQRCodeActivity.tvTitle = null;
        uploadQRCodeActivity.ivBack = null;
    }

    @UiThread
    public UploadQRCodeActivity_ViewBinding(UploadQRCodeActivity uploadQRCodeActivity, View view) {
        this.target = uploadQRCodeActivity;
        // status_bar is kept as a plain View; the others are cast to their field types.
        uploadQRCodeActivity.statusBar = Utils.findRequiredView(view, R.id.status_bar, "field 'statusBar'");
        uploadQRCodeActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        uploadQRCodeActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        uploadQRCodeActivity.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }
}
