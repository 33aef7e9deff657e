// Stand-in for the 360 Reaper ad SDK (com.fighter.loader, vendor AAR, not served by any Maven registry).
package com.fighter.loader.listener;

/**
 * Forwards events to the wrapped listener until release().
 */
public class RewardedVideoAdListenerImpl implements RewardedVideoAdListener {

    private volatile RewardedVideoAdListener listener;

    public RewardedVideoAdListenerImpl(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    @Override
    public void onRewardVideoAdLoad(RewardeVideoCallBack ad) {
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onRewardVideoAdLoad(ad);
        }
    }

    @Override
    public void onRewardVideoCached() {
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onRewardVideoCached();
        }
    }

    @Override
    public void onAdShow() {
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onAdShow();
        }
    }

    @Override
    public void onAdShowError(String message) {
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onAdShowError(message);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onAdVideoBarClick();
        }
    }

    @Override
    public void onAdClose() {
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onVideoError();
        }
    }

    @Override
    public void onSkippedVideo() {
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onSkippedVideo();
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onRewardVerify(rewardVerify, rewardAmount, rewardName);
        }
    }

    @Override
    public void onFailed(String requestId, String errMsg) {
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onFailed(requestId, errMsg);
        }
    }
}
