/*
 * Wraps a share board for one activity. A subclass fills in bindPosters to set up shareAction with
 * the data and open the board. Taps come back through shareBoardListener, which sends a platform
 * tap to the ShareCallback and a platform-less entry to the PosterCallback. Both callbacks are
 * optional, and a tap whose callback is unset is ignored.
 */
package app.share.poster;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Share board: a platform tap goes to the ShareCallback, a board entry without a platform (the
 * board's custom button) to the PosterCallback.
 */
public abstract class ShareBoardHelper<T> {

    /**
     * These are protected so a subclass can set up the share action and attach the listener when
     * it opens the board.
     */
    protected Activity activity;
    protected ShareAction shareAction;
    protected ShareBoardlistener shareBoardListener;
    private ShareCallback shareCallback;
    private PosterCallback posterCallback;

    public ShareBoardHelper(Activity activity) {
        this.activity = activity;
        shareAction = new ShareAction(activity);
        shareBoardListener = new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                // A null media value marks the board's own custom entry, not a real share
                // platform.
                if (media != null) {
                    if (shareCallback != null) {
                        shareCallback.shareTo(media);
                    }
                } else if (posterCallback != null) {
                    posterCallback.saveImage();
                }
            }
        };
    }

    /**
     * Takes the data to share and opens the board.
     */
    public abstract void bindPosters(T data);

    /**
     * The listener reads the callback at tap time, so it may be set or replaced any time before
     * the tap.
     */
    public void setShareCallback(ShareCallback callback) {
        this.shareCallback = callback;
    }

    public void setPosterCallback(PosterCallback callback) {
        this.posterCallback = callback;
    }

    public interface ShareCallback {
        void shareTo(SHARE_MEDIA platform);
    }

    public interface PosterCallback {
        void saveImage();
    }
}
