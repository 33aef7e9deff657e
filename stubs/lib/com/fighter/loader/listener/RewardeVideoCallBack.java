// Stand-in for the 360 Reaper ad SDK (com.fighter.loader, vendor AAR, not served by any Maven registry).
package com.fighter.loader.listener;

import android.app.Activity;

/**
 * A loaded rewarded video.
 */
public interface RewardeVideoCallBack {
    boolean isRewardedVideoAdLoaded();

    void showRewardedVideoAd(Activity activity);
}
