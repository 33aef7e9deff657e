// Stand-in for the 360 Reaper ad SDK (com.fighter.loader, vendor AAR, not served by any Maven registry).
package com.fighter.loader.listener;

/**
 * Events of one rewarded-video load and show.
 */
public interface RewardedVideoAdListener {
    void onRewardVideoAdLoad(RewardeVideoCallBack ad);

    void onRewardVideoCached();

    void onAdShow();

    void onAdShowError(String message);

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    void onFailed(String requestId, String errMsg);
}
