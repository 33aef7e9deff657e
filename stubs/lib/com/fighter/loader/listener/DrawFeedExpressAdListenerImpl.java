// Stand-in for the 360 Reaper ad SDK (com.fighter.loader, vendor AAR, not served by any Maven registry).
package com.fighter.loader.listener;

import java.util.List;

/**
 * Forwards events to the wrapped listener until release().
 */
public class DrawFeedExpressAdListenerImpl implements DrawFeedExpressAdListener {

    private volatile DrawFeedExpressAdListener listener;

    public DrawFeedExpressAdListenerImpl(DrawFeedExpressAdListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    @Override
    public void onDrawFeedExpressAdLoaded(List<DrawFeedExpressAdCallBack> ads) {
        DrawFeedExpressAdListener l = listener;
        if (l != null) {
            l.onDrawFeedExpressAdLoaded(ads);
        }
    }

    @Override
    public void onFailed(String requestId, String errMsg) {
        DrawFeedExpressAdListener l = listener;
        if (l != null) {
            l.onFailed(requestId, errMsg);
        }
    }

    @Override
    public void onAdShow(DrawFeedExpressAdCallBack ad) {
        DrawFeedExpressAdListener l = listener;
        if (l != null) {
            l.onAdShow(ad);
        }
    }

    @Override
    public void onAdClicked(DrawFeedExpressAdCallBack ad) {
        DrawFeedExpressAdListener l = listener;
        if (l != null) {
            l.onAdClicked(ad);
        }
    }

    @Override
    public void onRenderSuccess(DrawFeedExpressAdCallBack ad) {
        DrawFeedExpressAdListener l = listener;
        if (l != null) {
            l.onRenderSuccess(ad);
        }
    }

    @Override
    public void onRenderFail(DrawFeedExpressAdCallBack ad, String errMsg, int errCode) {
        DrawFeedExpressAdListener l = listener;
        if (l != null) {
            l.onRenderFail(ad, errMsg, errCode);
        }
    }
}
