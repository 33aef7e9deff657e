// Stand-in for the MIIT MSA OAID SDK (vendor oaid_sdk AAR, not served by any Maven registry).
package com.bun.miitmdid.supplier;

import com.bun.miitmdid.utils.SupplierListener;

/**
 * Vendor supplier as the SDK drives it (the in-repo vendor suppliers implement it natively).
 */
public interface InnerIdSupplier extends IdSupplier {
    void a(SupplierListener listener);

    boolean b();

    void shutDown();
}
