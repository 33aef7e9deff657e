/*
 * Runnable that keeps a supplier and a listener in final fields for its native run method.
 */
package com.bun.miitmdid.supplier.g;

import com.bun.miitmdid.utils.SupplierListener;

public class a_2$1 implements Runnable {
    public final a_2 val$l;
    public final SupplierListener val$k;

    public a_2$1(a_2 supplier, SupplierListener listener) {
        val$l = supplier;
        val$k = listener;
    }

    @Override
    public native void run();
}
