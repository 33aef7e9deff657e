/*
 * Runnable that keeps a supplier and a listener in final fields for its native run method.
 */
package com.bun.miitmdid.supplier.e;

import com.bun.miitmdid.utils.SupplierListener;

public class b$1 implements Runnable {
    public final b val$l;
    public final SupplierListener val$k;

    public b$1(b supplier, SupplierListener listener) {
        val$l = supplier;
        val$k = listener;
    }

    @Override
    public native void run();
}
