/*
 * Identifier supplier whose InnerIdSupplier methods and static helpers are all native. The Java
 * side only stores the Context and sets the starting field values. The static methods take the
 * instance as an explicit argument, so any reads or writes of its private fields happen inside
 * native code.
 */
package com.bun.miitmdid.supplier.b;

import android.content.Context;

import com.bun.miitmdid.supplier.InnerIdSupplier;
import com.bun.miitmdid.utils.SupplierListener;

public class a implements InnerIdSupplier {
    /**
     * The flag starts false and the four strings start empty, so any read made before they change
     * sees those values rather than null.
     */
    private boolean p = false;
    private String l = "";
    private String m = "";
    private String n = "";
    private String o = "";
    private Context k;

    public a(Context context) {
        this.k = context;
    }

    public static native Context a(a supplier);

    public static native String a(a supplier, String value);

    public static native boolean a(a supplier, boolean value);

    public static native String b(a supplier);

    public static native boolean c(a supplier);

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
