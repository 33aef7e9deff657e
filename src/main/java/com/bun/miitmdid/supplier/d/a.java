/*
 * Identifier supplier that also acts as the OpenDeviceId callback. The constructor stores the
 * listener and creates an OpenDeviceId with this object as its callback. The native
 * a(OpenDeviceId) override is that callback's entry point, and every other method is native as
 * well.
 */
package com.bun.miitmdid.supplier.d;

import android.content.Context;

import com.bun.miitmdid.supplier.InnerIdSupplier;
import com.bun.miitmdid.utils.SupplierListener;
import com.zui.opendeviceidlibrary.OpenDeviceId;

public class a implements InnerIdSupplier, OpenDeviceId.CallBack {
    private SupplierListener l;
    private OpenDeviceId k;

    public a(Context context, SupplierListener listener) {
        // The listener is assigned before OpenDeviceId is created, so it is already set even if
        // the callback fires during construction.
        this.l = listener;
        k = new OpenDeviceId(context, this);
    }

    @Override
    public native void a(SupplierListener listener);

    @Override
    public native void a(OpenDeviceId deviceId);

    @Override
    public native boolean b();

    @Override
    public native String getAAID();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native boolean isSupported();

    @Override
    public native void shutDown();
}
