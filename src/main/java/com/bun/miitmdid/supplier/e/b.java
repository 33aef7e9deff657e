/*
 * Identifier supplier that holds only a Context. Every InnerIdSupplier method is native, including
 * the listener-taking a and the boolean b, so Java does no work beyond storing the Context given
 * to the constructor.
 */
package com.bun.miitmdid.supplier.e;

import android.content.Context;

import com.bun.miitmdid.supplier.InnerIdSupplier;
import com.bun.miitmdid.utils.SupplierListener;

public class b implements InnerIdSupplier {
    private Context k;

    public b(Context context) {
        this.k = context;
    }

    @Override
    public native void a(SupplierListener listener);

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
