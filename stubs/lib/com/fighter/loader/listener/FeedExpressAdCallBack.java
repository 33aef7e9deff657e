// Stand-in for the 360 Reaper ad SDK (com.fighter.loader, vendor AAR, not served by any Maven registry).
package com.fighter.loader.listener;

import android.view.View;

/**
 * A loaded express ad.
 */
public interface FeedExpressAdCallBack {
    View getExpressAdView();
}
