// Stand-in for the 360 Reaper ad SDK (com.fighter.loader, vendor AAR, not served by any Maven registry).
package com.fighter.loader;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fighter.loader.adspace.ReaperExpressAdSpace;
import com.fighter.loader.adspace.ReaperRewardedVideoAdSpace;
import com.fighter.loader.listener.DrawFeedExpressAdCallBack;
import com.fighter.loader.listener.DrawFeedExpressAdListener;
import com.fighter.loader.listener.RewardeVideoCallBack;
import com.fighter.loader.listener.RewardedVideoAdListener;

import java.util.Collections;
import java.util.UUID;

/**
 * Ad SDK entry. The stand-in loads no network ads: with a network connection every load succeeds
 * at once with a plain ad (without one it fails, as the SDK's download would), a shown rewarded
 * video reports its reward, and events arrive on the main thread.
 */
public final class ReaperAdSDK {

    private static volatile boolean sInited;
    private static final LoadManager LOAD_MANAGER = new LoadManager();

    private ReaperAdSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        // The stub ignores the context, app id and key and only sets the flag read by isInited().
        // The real SDK uses them to set itself up.
        sInited = true;
    }

    public static boolean isInited() {
        return sInited;
    }

    public static LoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** Loads ads and reports page views. */
    public static final class LoadManager {

        private final Handler handler = new Handler(Looper.getMainLooper());

        private LoadManager() {
        }

        /**
         * Empty in the stub, so no page view is reported, whereas the real SDK sends the report.
         */
        public void reportPV(String adSpaceId) {
        }

        public void loadRewardedVideoAd(ReaperRewardedVideoAdSpace adSpace, Activity activity,
                                        final RewardedVideoAdListener listener) {
            handler.post(() -> {
                NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    listener.onFailed(UUID.randomUUID().toString(), "network unavailable");
                    return;
                }
                listener.onRewardVideoAdLoad(new RewardeVideoCallBack() {
                    private boolean shown;

                    @Override
                    public boolean isRewardedVideoAdLoaded() {
                        return !shown;
                    }

                    @Override
                    public void showRewardedVideoAd(Activity activity) {
                        shown = true;
                        listener.onAdShow();
                        listener.onRewardVerify(true, 1, "reward");
                        listener.onVideoComplete();
                        listener.onAdClose();
                    }
                });
                listener.onRewardVideoCached();
            });
        }

        public void loadDrawVideoAd(ReaperExpressAdSpace adSpace, final Activity activity,
                                    final DrawFeedExpressAdListener listener) {
            // Unlike the rewarded load above, this stub never checks the network or calls
            // onFailed. The ad view it gives is a blank View instead of a downloaded ad.
            handler.post(() -> listener.onDrawFeedExpressAdLoaded(Collections.singletonList(
                    new DrawFeedExpressAdCallBack() {
                        private final String uuid = UUID.randomUUID().toString();
                        private View view;

                        @Override
                        public View getExpressAdView() {
                            if (view == null) {
                                view = new View(activity);
                            }
                            return view;
                        }

                        @Override
                        public String getUUID() {
                            return uuid;
                        }

                        @Override
                        public void render() {
                            listener.onRenderSuccess(this);
                        }

                        @Override
                        public void resumeVideo() {
                        }

                        @Override
                        public void destroy() {
                        }
                    })));
        }
    }
}
