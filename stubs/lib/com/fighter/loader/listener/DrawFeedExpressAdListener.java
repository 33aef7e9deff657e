// Stand-in for the 360 Reaper ad SDK (com.fighter.loader, vendor AAR, not served by any Maven registry).
package com.fighter.loader.listener;

import java.util.List;

/**
 * Events of one Draw express ad load.
 */
public interface DrawFeedExpressAdListener {
    void onDrawFeedExpressAdLoaded(List<DrawFeedExpressAdCallBack> ads);

    void onFailed(String requestId, String errMsg);

    void onAdShow(DrawFeedExpressAdCallBack ad);

    void onAdClicked(DrawFeedExpressAdCallBack ad);

    void onRenderSuccess(DrawFeedExpressAdCallBack ad);

    void onRenderFail(DrawFeedExpressAdCallBack ad, String errMsg, int errCode);
}
