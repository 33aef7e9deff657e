// Stand-in for the com.ixtavio.mobad ad SDK (vendor code, not served by any Maven registry).
package com.ixtavio.mobad.cmn.service.pkginstall.listener;

import com.ixtavio.mobad.model.data.AdItemData;

/**
 * Install progress of an advertised package.
 */
public interface PackageInstallListener {
    void onInstallReady(AdItemData data, String cacheKey);

    void onInstallSuccess(AdItemData data, String pkgName);

    void onInstallFail(AdItemData data, String pkgName);
}
