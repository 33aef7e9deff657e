// Stand-in for the MIIT MSA OAID SDK (vendor oaid_sdk AAR, not served by any Maven registry).
package com.bun.miitmdid.supplier;

/**
 * Device identifiers of one vendor.
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();

    String getUDID();
}
