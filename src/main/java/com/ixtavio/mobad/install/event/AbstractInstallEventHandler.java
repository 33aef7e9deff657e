/*
 * Relays package install ready, success and fail callbacks to a listener set via
 * setInstallListener, dropping them while none is set; concrete subclasses supply the event
 * handling.
 */
package com.ixtavio.mobad.install.event;

import com.ixtavio.mobad.cmn.service.pkginstall.listener.PackageInstallListener;
import com.ixtavio.mobad.install.manager.InstallController;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.service.event.EventDescription;
import com.ixtavio.mobad.service.event.EventHandler;

/**
 * Event handler that forwards package install callbacks to an optional listener.
 */
public abstract class AbstractInstallEventHandler extends EventHandler implements PackageInstallListener, InstallController.Callback {

    /**
     * Null until setInstallListener is called, and may be reset to null later; while null, the
     * three install callbacks have no effect.
     */
    private PackageInstallListener installListener;

    public AbstractInstallEventHandler() {
        // Passes a null description up to EventHandler.
        this(null);
    }

    public AbstractInstallEventHandler(EventDescription description) {
        super(description);
    }

    public void setInstallListener(PackageInstallListener listener){
        this.installListener = listener;
    }

    @Override
    public void onInstallReady(AdItemData data, String cacheKey) {
        // Read the field once into a local so the null check and the call use the same reference
        // even if setInstallListener swaps it in between.
        PackageInstallListener listener = installListener;
        if (listener != null) {
            listener.onInstallReady(data, cacheKey);
        }
    }

    @Override
    public void onInstallSuccess(AdItemData adItemData, String pkgName) {
        PackageInstallListener listener = installListener;
        if (listener != null) {
            listener.onInstallSuccess(adItemData, pkgName);
        }
    }

    @Override
    public void onInstallFail(AdItemData adItemData, String pkgName) {
        PackageInstallListener listener = installListener;
        if (listener != null) {
            listener.onInstallFail(adItemData, pkgName);
        }
    }

    /**
     * Does nothing here; a subclass can override this and onInstallFinished.
     */
    public void onInstallStarted() {

    }

    public void onInstallFinished() {

    }
}
