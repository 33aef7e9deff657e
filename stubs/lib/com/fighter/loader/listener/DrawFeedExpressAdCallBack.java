// Stand-in for the 360 Reaper ad SDK (com.fighter.loader, vendor AAR, not served by any Maven registry).
package com.fighter.loader.listener;

/**
 * A loaded Draw (full-page video) express ad; render() reports to the listener.
 */
public interface DrawFeedExpressAdCallBack extends FeedExpressAdCallBack {
    String getUUID();

    void render();

    void resumeVideo();

    void destroy();
}
