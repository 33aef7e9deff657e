// Stand-in for the MIIT MSA OAID SDK (vendor oaid_sdk AAR, not served by any Maven registry).
package com.bun.miitmdid.core;

import android.content.Context;

/**
 * The real entry loads the SDK's native library; the stand-in has none to load.
 */
public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
