/*
 * Identifier supplier holding a Context and one string. Every method is native, including an extra
 * a(String) beyond the InnerIdSupplier set, so Java only sets up the fields in the constructor.
 */
package com.bun.miitmdid.supplier.g;

import android.content.Context;

import com.bun.miitmdid.supplier.InnerIdSupplier;
import com.bun.miitmdid.utils.SupplierListener;

public class a_2 implements InnerIdSupplier {
    private Context l;
    private String k;

    public a_2(Context context) {
        this.l = context;
        // k starts as an empty string, not null, so any read before it changes gets "" rather than
        // null.
        k = "";
    }

    @Override
    public native void a(SupplierListener listener);

    public native void a(String value);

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
