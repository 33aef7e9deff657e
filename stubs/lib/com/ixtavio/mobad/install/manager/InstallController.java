// Stand-in for the com.ixtavio.mobad ad SDK (vendor code, not served by any Maven registry).
package com.ixtavio.mobad.install.manager;

/**
 * Drives package installs for ads.
 */
public class InstallController {

    /** Implemented by install event handlers. */
    public interface Callback {
    }
}
