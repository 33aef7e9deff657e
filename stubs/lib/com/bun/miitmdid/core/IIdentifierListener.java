// Stand-in for the MIIT MSA OAID SDK (vendor oaid_sdk AAR, not served by any Maven registry).
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
