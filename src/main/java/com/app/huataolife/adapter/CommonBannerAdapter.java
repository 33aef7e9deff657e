/*
 * Binds banner entries to pages that show either an image or a video preview with a start button.
 * getItemViewType reads each entry's urlType (0 for image, 1 for video), onCreateHolder builds the
 * matching holder, and onBindView fills it. mode chooses between a zoomable PhotoView page and a
 * plain ImageView page for images. Video is not played here: tapping start hands the entry's URL
 * to the registered OnVideoClickListener, and the most recently bound video holder is kept in the
 * public videoHolder field for code outside the adapter.
 */
package com.app.huataolife.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.old.CommonBannerEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.photoview.PhotoView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import app.base.core.update.NetworkUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 通用banner适配器，支持图片与视频
 */
@SuppressWarnings("ALL")
public class CommonBannerAdapter extends BannerAdapter<CommonBannerEntity, RecyclerView.ViewHolder> {
    /**
     * Used for the Glide request that loads the video preview and for the Wi-Fi check on gif
     * entries.
     */
    private Context context;
    /**
     * A value of 1 makes image entries use PhotoHolder; any other value, including the 0 set by
     * the two-argument constructor, uses PicHolder.
     */
    private int mode;
    /**
     * Overwritten on every bind of a video page, so it points at the most recently bound one,
     * which may not be the one on screen; it stays null until a video page is bound.
     */
    public VideoHolder videoHolder;//视频播放

    /**
     * banner视频点击事件
     */
    public interface OnVideoClickListener {
        void onUrlClick(String url);
    }

    /**
     * Read when the button is tapped, so it may be set after pages are bound; while it is null,
     * start taps do nothing.
     */
    private OnVideoClickListener listener;

    public void setListener(OnVideoClickListener listener) {
        this.listener = listener;
    }


    /**
     * 构造方法
     */
    public CommonBannerAdapter(Context context, List<CommonBannerEntity> mDatas) {
        super(mDatas);
        this.context = context;
        mode = 0;
    }

    public CommonBannerAdapter(Context context, List<CommonBannerEntity> mDatas, int mode) {
        super(mDatas);
        this.context = context;
        this.mode = mode;
    }

    /**
     * Returns the base adapter's mDatas field itself.
     */
    public List<CommonBannerEntity> getItems() {
        return mDatas;
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner's looping position to an index into the data, and the
        // entry's urlType becomes the view type: 1 for video, 0 for image.
        return getData(getRealPosition(position)).getUrlType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new VideoHolder(BannerUtils.getView(parent, R.layout.adapter_item_video));
            case 0:
                if (mode == 1) {
                    return new PhotoHolder(BannerUtils.getView(parent, R.layout.adapter_item_photo));
                } else {
                    return new PicHolder(BannerUtils.getView(parent, R.layout.adapter_item_pic));
                }
            // Any urlType other than 0 or 1 gets a PhotoHolder, but onBindView has no case for
            // such types, so those pages are never filled.
            default:
                return new PhotoHolder(BannerUtils.getView(parent, R.layout.adapter_item_photo));
        }
    }


    @Override
    public void onBindView(RecyclerView.ViewHolder holder, CommonBannerEntity entity, int position, int size) {
        switch (holder.getItemViewType()) {
            case 1:
                // The cast matches because onCreateHolder built a VideoHolder for view type 1.
                videoHolder = (VideoHolder) holder;
                // The preview always comes from the entry at index 1, whatever this video's own
                // position is; with a single entry no preview image is loaded.
                if (mDatas.size() > 1) {
                    Glide.with(context).load(mDatas.get(1).getUrl()).into(videoHolder.previewImage);// 用第二张图作为视频预览
                }
                //预览界面操作
                videoHolder.previewLayout.setVisibility(View.VISIBLE);
                // Showing and raising the preview layout and hiding the player container returns a
                // reused page to its preview state on each bind.
                videoHolder.previewLayout.bringToFront();
                videoHolder.container.setVisibility(View.GONE);
                // The click passes the URL of the entry captured at bind time; playing it is left
                // to the listener.
                videoHolder.startButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onUrlClick(entity.getUrl());
                        }
                    }
                });
                break;
            case 0:
                // mode is read the same way as in onCreateHolder, so the holder cast here matches
                // the holder built there.
                if (mode == 1) {
                    PhotoHolder photoViewHolder = (PhotoHolder) holder;
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.icon_default_banner)
                            .error(R.drawable.icon_default_banner);
                    // thumbnail(1.0f) also requests a full-size thumbnail, and dontTransform drops
                    // Glide's transformations. The banner placeholder is shown while loading and
                    // on error.
                    Glide.with(photoViewHolder.photoView.getContext())
                            .load(entity.getUrl())
                            .thumbnail(1.0f)
                            .skipMemoryCache(false)
                            .dontTransform()
                            .apply(options)
                            .into(photoViewHolder.photoView);
                } else {
                    PicHolder imageViewHolder = (PicHolder) holder;
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.icon_default_banner)
                            .error(R.drawable.icon_default_banner);
                    // Only a non-empty URL is tested for a gif suffix; an empty or null URL goes
                    // to the plain load in the else branch.
                    if (!TextUtils.isEmpty(entity.getUrl())) {
                        //判断图片后缀名
                        //gif判断 是wifi就展示动图
                        if ("gif".equals(entity.getUrl().substring(entity.getUrl().lastIndexOf(".") + 1))) {
                            // On Wi-Fi the gif is loaded without the thumbnail and dontTransform
                            // options, and its decoded resource is cached on disk; off Wi-Fi it
                            // takes the same chain as a still image.
                            if (NetworkUtils.isWifi(context)) {
                                Glide.with(imageViewHolder.imageView.getContext())
                                        .load(entity.getUrl())
                                        .skipMemoryCache(false)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .apply(options)
                                        .into(imageViewHolder.imageView);
                            } else {
                                Glide.with(imageViewHolder.imageView.getContext())
                                        .load(entity.getUrl())
                                        .thumbnail(1.0f)
                                        .skipMemoryCache(false)
                                        .dontTransform()
                                        .apply(options)
                                        .into(imageViewHolder.imageView);
                            }
                        } else {//不是gif图直接显示
                            Glide.with(imageViewHolder.imageView.getContext())
                                    .load(entity.getUrl())
                                    .thumbnail(1.0f)
                                    .skipMemoryCache(false)
                                    .dontTransform()
                                    .apply(options)
                                    .into(imageViewHolder.imageView);
                        }
                    } else {
                        Glide.with(imageViewHolder.imageView.getContext())
                                .load(entity.getUrl())
                                .thumbnail(1.0f)
                                .skipMemoryCache(false)
                                .dontTransform()
                                .apply(options)
                                .into(imageViewHolder.imageView);
                    }
                }
                break;
        }
    }

    /**
     * Reads a frame from the given path or URL with MediaMetadataRetriever. getFrameAtTime() with
     * no time lets the platform pick the frame, and null is returned if the source cannot be set
     * or read.
     */
    private Bitmap createVideoFrame(String localPath, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The overload that takes a header map exists from API 14 and accepts network URLs;
            // older devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(localPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(localPath);
            }
            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
            // 读取失败时返回null
        } finally {
            try {
                // Released in finally, so the native retriever is freed on both success and
                // failure; a failure during release is swallowed so it cannot replace the result.
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        return null;
    }

    public class PicHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public PicHolder(@NonNull View itemView) {
            super(itemView);
            // The root view of adapter_item_pic must itself be an ImageView, or this cast throws.
            this.imageView = (ImageView) itemView;
        }
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            // The root view of adapter_item_photo must itself be a PhotoView, or this cast throws.
            this.photoView = (PhotoView) itemView;
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView previewImage;
        public ImageView startButton;
        public RelativeLayout previewLayout;
        public ProgressBar loadingView;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            // Each id must exist in adapter_item_video. A missing id leaves its field null, and
            // onBindView dereferences container, previewImage, startButton and previewLayout.
            container = itemView.findViewById(R.id.view_container);
            previewImage = itemView.findViewById(R.id.preview_image);
            startButton = itemView.findViewById(R.id.start_btn);
            previewLayout = itemView.findViewById(R.id.rl_preview);
            loadingView = itemView.findViewById(R.id.loading_view);
        }
    }


}
