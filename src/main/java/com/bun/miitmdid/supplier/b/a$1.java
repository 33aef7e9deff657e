/*
 * Runnable that keeps a supplier and a listener in final fields for its native run method.
 */
package com.bun.miitmdid.supplier.b;

import com.bun.miitmdid.utils.SupplierListener;

public class a$1 implements Runnable {
    public final a val$l;
    public final SupplierListener val$k;

    public a$1(a supplier, SupplierListener listener) {
        val$l = supplier;
        val$k = listener;
    }

    @Override
    public native void run();
}
