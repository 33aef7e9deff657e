// Stand-in for the MIIT MSA OAID SDK (vendor oaid_sdk AAR, not served by any Maven registry).
package com.bun.miitmdid.utils;

/**
 * Listener the vendor suppliers hand their result to (from native code).
 */
public interface SupplierListener {
}
