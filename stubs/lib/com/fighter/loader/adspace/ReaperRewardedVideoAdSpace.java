// Stand-in for the 360 Reaper ad SDK (com.fighter.loader, vendor AAR, not served by any Maven registry).
package com.fighter.loader.adspace;

/**
 * Rewarded-video ad slot. The stand-in serves the same ad for every slot, so the settings are not kept.
 */
public class ReaperRewardedVideoAdSpace {

    public ReaperRewardedVideoAdSpace(String adSpaceId) {
    }

    public void setOrientation(int orientation) {
    }
}
