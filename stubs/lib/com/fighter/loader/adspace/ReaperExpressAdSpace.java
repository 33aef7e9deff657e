// Stand-in for the 360 Reaper ad SDK (com.fighter.loader, vendor AAR, not served by any Maven registry).
package com.fighter.loader.adspace;

/**
 * Express (template) ad slot, sizes in pixels. The stand-in ad view fills its parent, so the settings are
 * not kept.
 */
public class ReaperExpressAdSpace {

    public ReaperExpressAdSpace(String adSpaceId) {
    }

    public void setAdViewWidth(int width) {
    }

    public void setAdViewHeight(int height) {
    }
}
