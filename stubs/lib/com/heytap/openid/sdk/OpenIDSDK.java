// Stand-in for the OPPO/heytap OpenID SDK (part of the vendor MSA bundle, not served by any Maven registry).
package com.heytap.openid.sdk;

import android.content.Context;

/**
 * Minified init entry called by the decompiled supplier; without the vendor service there is
 * nothing to set up.
 */
public class OpenIDSDK {

    public static void a(Context context) {
    }
}
