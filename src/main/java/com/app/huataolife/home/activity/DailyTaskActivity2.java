/*
 * Shows a vertical, page-at-a-time feed in which each page is either a bundled video or a rendered
 * draw-feed express ad, and handles video playback and ad lifetime across the activity lifecycle.
 * initData wires a ViewPagerLayoutManager and MyAdapter over the shared feedItems list, then posts
 * an ad load half a second later. Each ad that renders is inserted at the top of that list. Page
 * callbacks start playback in the first attached child and stop it in a released one. onResume
 * resumes ad videos, and onDestroy releases the listener, pending posts and every loaded ad, then
 * nulls adCallbacks so that late load results are dropped.
 */
package com.app.huataolife.home.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.home.ad.FullScreenVideoView;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.fighter.loader.ReaperAdSDK;
import com.fighter.loader.adspace.ReaperExpressAdSpace;
import com.fighter.loader.listener.DrawFeedExpressAdCallBack;
import com.fighter.loader.listener.DrawFeedExpressAdListener;
import com.fighter.loader.listener.DrawFeedExpressAdListenerImpl;
import com.fighter.loader.listener.FeedExpressAdCallBack;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import app.update.DeviceBrand;

import java.util.ArrayList;
import java.util.List;
import common.base.app.util.ClickGuard;

public class DailyTaskActivity2 extends BaseActivity {

    private static final String TAG = "DailyTaskActivity";
    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.status_bar)
    public View statusBar;
    private ViewPagerLayoutManager layoutManager;
    private MyAdapter adapter;
    private Context context;
    private static final int ITEM_TYPE_VIDEO = 1;
    private static final int ITEM_TYPE_AD = 2;
    /**
     * Backing list of pages. The adapter holds this same instance, so an insert here only needs a
     * notify call to show up.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    /**
     * Main-looper handler used for the delayed ad load; onDestroy clears it so the load cannot
     * fire after the activity is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    //保存所有广告
    private List<DrawFeedExpressAdCallBack> adCallbacks = new ArrayList<>();
    //加载广告监听器
    private DrawFeedExpressAdListenerImpl adListener;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_daily_task;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupRecyclerView();
        // Needs layoutManager, which setupRecyclerView creates on the line above, so these two
        // calls cannot swap order.
        setupPageListener();
        // feedItems is still empty here, so no bind that reads context can run before this
        // assignment.
        context = this;
        // The ad load is deferred 500 ms on the main looper; onDestroy removes this post if the
        // screen closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDrawVideoAd2();
            }
        }, 500);
    }

    private void setupRecyclerView() {
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        // The adapter keeps a reference to feedItems rather than a copy, so later inserts are seen
        // by getItemCount.
        adapter = new MyAdapter(feedItems);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void setupPageListener() {

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "\u91ca\u653e\u4f4d\u7f6e:" + position + " \u4e0b\u4e00\u9875:" + isNext);
                // Maps the release direction to a child index for stopVideo: 0 when paging forward
                // and 1 when paging back, because stopVideo looks up a RecyclerView child, not an
                // adapter position.
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                // Only video pages hold a VideoView to stop; ad pages are left to the ad SDK.
                if (feedItems.get(position).type == ITEM_TYPE_VIDEO) {
                    stopVideo(index);
                }
            }

            @Override
            public void onInitComplete() {
                // Reads element 0 directly, so at least one item must exist when the layout
                // manager finishes its first layout.
                if (feedItems.get(0).type == ITEM_TYPE_VIDEO) {
                    playVideo(0);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "\u9009\u4e2d\u4f4d\u7f6e:" + position + "  \u662f\u5426\u662f\u6ed1\u52a8\u5230\u5e95\u90e8:" + isBottom);
                // Only video pages trigger playback; playVideo then works on the first attached
                // child view.
                if (feedItems.get(position).type == ITEM_TYPE_VIDEO) {
                    playVideo(0);
                }
            }
        });
    }

    /**
     * 加载Draw视频信息流广告
     */
    private void loadDrawVideoAd2() {
        // When the SDK has not been initialised, loading is skipped entirely, and nothing here
        // retries it later.
        if (!ReaperAdSDK.isInited()) {
            Log.e(TAG, "ReaperAdSDK is not init");
            return;
        }
        // PV上报
        ReaperAdSDK.getLoadManager().reportPV("5729");
        // 创建广告位对象
        ReaperExpressAdSpace drawVideoAdSpace5680 = new ReaperExpressAdSpace("5729");
        // 宽高使用屏幕尺寸，单位像素
        drawVideoAdSpace5680.setAdViewWidth(DeviceBrand.getScreenWidth(this));
        // Width and height both come from the screen in pixels, so each ad view is sized to fill a
        // whole page.
        drawVideoAdSpace5680.setAdViewHeight(DeviceBrand.getScreenHeight(this));
        // 加载广告
        releaseAdListener();
        // The earlier listener is released just above, so only one listener is live per load; the
        // new one is kept in adListener for releaseAdListener and onDestroy.
        adListener = new DrawFeedExpressAdListenerImpl(new DrawFeedExpressAdListener() {
            @Override
            public void onDrawFeedExpressAdLoaded(List<DrawFeedExpressAdCallBack> list) {
                // A null or empty result ends the load with a short toast, and no item is added.
                if (list == null || list.isEmpty()) {
                    Toast.makeText(DailyTaskActivity2.this, "ad is null!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // onDestroy sets adCallbacks to null, so a result arriving after destroy is
                // dropped without being rendered or kept.
                if (adCallbacks == null) {
                    // 广告页面已关闭
                    return;
                }
                // Every loaded ad is kept so that onResume can resume it and onDestroy can destroy
                // it, even if it never renders.
                adCallbacks.addAll(list);
                Log.i(TAG, "onDrawFeedExpressAdLoaded, size: " + list.size());
                // 渲染每个广告
                for (DrawFeedExpressAdCallBack ad : list) {
                    // Each ad reports back through onRenderSuccess or onRenderFail below; only
                    // success puts it into the feed.
                    ad.render();
                }
            }

            @Override
            public void onFailed(String requestId, String errMsg) {
                Log.e(TAG, "onFailed, requestId: " + requestId + ", errMsg: " + errMsg);
                Toast.makeText(DailyTaskActivity2.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdShow(final DrawFeedExpressAdCallBack adCallback) {
                Log.i(TAG, "onAdShow, uuid: " + adCallback.getUUID());
            }

            @Override
            public void onAdClicked(final DrawFeedExpressAdCallBack adCallback) {
                Log.i(TAG, "onAdClicked, uuid: " + adCallback.getUUID());
            }

            @Override
            public void onRenderSuccess(final DrawFeedExpressAdCallBack adCallback) {
                Log.i(TAG, "onRenderSuccess, uuid: " + adCallback.getUUID());
                Toast.makeText(DailyTaskActivity2.this, "\u6e32\u67d3\u6210\u529f", Toast.LENGTH_SHORT);
                // New ads go to the front: if ad A renders before ad B, the list reads B, A. The
                // value -1 fills the video and image resource ids that ads do not use.
                feedItems.add(0, new FeedItem(ITEM_TYPE_AD, adCallback, -1, -1));
                // A full refresh rebinds every page, since inserting at 0 shifts all existing
                // positions.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRenderFail(final DrawFeedExpressAdCallBack adCallback, String errMsg,
                                     int errCode) {
                // A failed render is only logged; the ad stays in adCallbacks and is still
                // destroyed in onDestroy.
                Log.i(TAG, "onRenderFail, uuid: " + adCallback.getUUID()
                        + ", errCode: " + errCode + ", errMsg: " + errMsg);

            }
        });
        // Results of this load come back through adListener.
        ReaperAdSDK.getLoadManager().loadDrawVideoAd(drawVideoAdSpace5680,
                DailyTaskActivity2.this, adListener);
    }

    private void playVideo(int position) {
        // Returns once the activity is finishing, so no playback starts on a closing screen.
        if (isFinishing()) {
            return;
        }
        // Works on the first attached child view; nothing happens if the RecyclerView has no
        // children yet.
        View itemView = mRecyclerView.getChildAt(0);
        if (itemView == null) {
            return;
        }
        FrameLayout videoLayout = itemView.findViewById(R.id.video_layout);
        View view = videoLayout.getChildAt(0);
        // Ad pages put the SDK's view in this slot, so anything other than a VideoView ends the
        // call.
        if (view == null || !(view instanceof VideoView)) {
            return;
        }
        VideoView videoView = (VideoView) view;
        final ImageView playImage = itemView.findViewById(R.id.img_play);
        final ImageView thumbImage = itemView.findViewById(R.id.img_thumb);
        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];
        // Playback starts at once; the thumbnail stays visible until the info callback below fades
        // it.
        videoView.start();
        // VideoView.setOnInfoListener exists only from API 17, so on older devices the thumbnail
        // stays visible and looping is never set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    mediaPlayer[0] = mp;
                    Log.e(TAG, "onInfo");
                    // Looping is set here because this callback is where this code first receives
                    // the MediaPlayer.
                    mp.setLooping(true);
                    thumbImage.animate().alpha(0).setDuration(200).start();
                    return false;
                }
            });
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e(TAG, "onPrepared");
            }
        });
        // The play icon toggles pause and resume: it is shown while paused and faded out while
        // playing. Each playVideo call replaces the previous listener.
        playImage.setOnClickListener(new View.OnClickListener() {
            public boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    Log.e(TAG, "isPlaying:" + videoView.isPlaying());
                    playImage.animate().alpha(1).start();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    Log.e(TAG, "isPlaying:" + videoView.isPlaying());
                    playImage.animate().alpha(0).start();
                    videoView.start();
                    isPlaying = true;
                }
            }
        });
    }

    private void releaseAdListener() {
        // The null check and reset let both loadDrawVideoAd2 and onDestroy call this any number of
        // times.
        if (adListener != null) {
            adListener.release();
            adListener = null;
        }
    }

    private void stopVideo(int position) {
        if (isFinishing()) {
            return;
        }
        // Here the child index comes from the caller, which is 0 or 1 from onPageRelease.
        View itemView = mRecyclerView.getChildAt(position);
        if (itemView != null) {
            FrameLayout videoLayout = itemView.findViewById(R.id.video_layout);
            if (videoLayout == null) {
                return;
            }
            if (videoLayout.getChildAt(0) instanceof VideoView) {
                VideoView videoView = (VideoView) videoLayout.getChildAt(0);
                ImageView thumbImage = itemView.findViewById(R.id.img_thumb);
                ImageView playImage = itemView.findViewById(R.id.img_play);
                // After the stop, the thumbnail is shown again and the play icon hidden, giving
                // the page its idle look.
                videoView.stopPlayback();
                thumbImage.animate().alpha(1).start();
                playImage.animate().alpha(0).start();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: release the load listener and detach the page listener, clear the
        // pending delayed load, then destroy each ad and null the list, which also makes a late
        // load result drop out.
        super.onDestroy();
        releaseAdListener();
        if (layoutManager != null) {
            layoutManager.setOnViewPagerListener(null);
        }
        handler.removeCallbacksAndMessages(null);
        if (adCallbacks != null) {
            for (DrawFeedExpressAdCallBack adCallback : adCallbacks) {
                adCallback.destroy();
            }
        }
        adCallbacks = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume below for per-page session analytics.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the status bar keeps light icons after returning from
        // another screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f).init();

        MobclickAgent.onResume(this);
        // adCallbacks is non-null until onDestroy; every loaded ad, rendered or not, is asked to
        // resume its video.
        if (adCallbacks != null) {
            for (DrawFeedExpressAdCallBack adCallback : adCallbacks) {
                adCallback.resumeVideo();
            }
        }
    }

    @OnClick({R.id.imgBtn_back})
    public void onViewClicked(View view) {

        // Repeat taps on the same view id, as judged by ClickGuard, are ignored before the id is
        // dispatched.
        if (ClickGuard.isRepeatClick(view.getId())) {
            return;
        }

        int i = view.getId();
        if (i == R.id.imgBtn_back) {
            finish();
        }
    }

    /**
     * One page of the feed: type selects between a bundled video (raw resource ids) and an ad
     * (adCallback); the unused side holds -1 or null.
     */
    public static class FeedItem {
        public int videoResId;
        public int imageResId;
        public int type = 0;
        public DrawFeedExpressAdCallBack adCallback;

        public FeedItem(int type, DrawFeedExpressAdCallBack adCallback, int videoResId, int imageResId) {
            this.type = type;
            this.adCallback = adCallback;
            this.videoResId = videoResId;
            this.imageResId = imageResId;
        }
    }

    /**
     * Adapter over the shared feedItems list. Every type uses one layout whose FrameLayout slot is
     * refilled on each bind.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        public List<FeedItem> items;

        public MyAdapter(List<FeedItem> items) {
            this.items = items;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // viewType is ignored, so ad and video pages share item_view_pager and differ only in
            // what goes into video_layout.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_pager, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Placeholder used when an item has an unknown type or an ad has no callback, so the
            // slot always receives some view.
            View view = new View(context);
            FeedItem item = null;
            if (items != null) {
                item = items.get(i);
                if (item.type == ITEM_TYPE_VIDEO) {
                    viewHolder.thumbImage.setImageResource(item.imageResId);
                    // Each bind builds a fresh FullScreenVideoView and points it at the raw
                    // resource through an android.resource URI made from the package name and
                    // videoResId.
                    view = createVideoView();
                    ((VideoView) view).setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + item.videoResId));
                } else if (item.type == ITEM_TYPE_AD) {
                    FeedExpressAdCallBack callBack = item.adCallback;
                    if (callBack != null) {
                        // The SDK returns its own view, which may still be attached to another
                        // holder's layout from an earlier bind.
                        view = callBack.getExpressAdView();
                    }
                }
            }
            // Clearing the slot first keeps exactly one content view per page, even when a
            // recycled holder is rebound.
            viewHolder.videoLayout.removeAllViews();

            /**
             * 先从原父容器中移除，再添加到当前布局
             */
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // A View can have only one parent, so addView would throw if the ad view were still
            // attached elsewhere; the removal above prevents that.
            viewHolder.videoLayout.addView(view);
            if (item != null) {
                // Ads hide the play and thumbnail overlays, and every other type shows them.
                updateHolderViews(viewHolder, item.type);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Log.i(TAG, "getItemViewType--" + position);
            // The item type doubles as the view type, though onCreateViewHolder does not branch on
            // it.
            return this.items.get(position).type;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbImage;
            public FrameLayout videoLayout;
            public ImageView playImage;
            public RelativeLayout rootView;

            public ViewHolder(View itemView) {
                super(itemView);
                thumbImage = itemView.findViewById(R.id.img_thumb);
                videoLayout = itemView.findViewById(R.id.video_layout);
                playImage = itemView.findViewById(R.id.img_play);
                rootView = itemView.findViewById(R.id.root_view);
            }
        }
    }

    private void updateHolderViews(MyAdapter.ViewHolder holder, int type) {
        // Any type other than ITEM_TYPE_AD counts as video, including the default 0.
        boolean isVideo = type != ITEM_TYPE_AD;
        holder.playImage.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        holder.thumbImage.setVisibility(isVideo ? View.VISIBLE : View.GONE);
    }

    /**
     * 代码动态创建FullScreenVideoView
     */
    private View createVideoView() {
        // Built in code so that each video page gets a new view that fills its FrameLayout slot
        // through MATCH_PARENT.
        FullScreenVideoView videoView = new FullScreenVideoView(this);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(params);
        return videoView;
    }

}
