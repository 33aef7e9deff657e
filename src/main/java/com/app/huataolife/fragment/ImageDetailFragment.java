/*
 * Shows one image full-screen, from a URL or local path passed in the arguments. onCreate reads
 * the path, and onCreateView finds the zoomable PhotoView, the tiled long-image view and the
 * progress bar and wires up taps and long presses. onActivityCreated loads the bitmap: a local
 * path goes straight into the PhotoView. A remote image at least MAX_BITMAP_HEIGHT tall is
 * downloaded to a file and shown in the long-image view instead. A tap closes the host activity,
 * and a long press on either view asks whether to save the image.
 */
package com.app.huataolife.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.app.huataolife.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import app.dialog.ConfirmDialog;
import app.core.net.BitmapObserver;
import app.update.ImageLoader;
import app.update.MessageUtils;
import app.core.update.callback.CallbackHolder;
import app.core.base.util.file.FileUtils;
import app.base.core.util.image.ImageSaver;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.photoview.PhotoViewAttacher;
import com.luck.picture.lib.photoview.OnViewTapListener;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 预览的fragment
 */
public class ImageDetailFragment extends Fragment {
    private PhotoView photoView;
    private SubsamplingScaleImageView longImageView;
    private ProgressBar loadingView;
    private PhotoViewAttacher attacher;
    private String url;

    /**
     * Bitmap height in pixels at or above which a remote image moves to the long-image view.
     * Example: a 1080x4095 bitmap stays in the PhotoView, while a 1080x4096 one switches over.
     */
    private static final int MAX_BITMAP_HEIGHT = 4096;

    /**
     * Stores the URL under "url", the key onCreate reads back.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null or empty url shows the failure message and saves nothing. Otherwise the file name
     * comes from the url, and ImageSaver reports the outcome through onComplete.
     */
    private void saveImage(String url) {
        if (TextUtils.isEmpty(url)) {
            MessageUtils.show(getActivity(), getString(R.string.save_img_fail));
            return;
        }
        String fileName = FileUtils.getFileName(url);
        ImageSaver.save(getActivity(), url, fileName, new CallbackHolder.ImageSaveCallback<File, Integer>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(File file, Integer status) {
                // A null file means the save failed. A status of 1 shows the success text, and any
                // other status shows the img_save_to text.
                if (file == null) {
                    MessageUtils.showText(getActivity(), getString(R.string.save_img_fail));
                } else {
                    if (status == 1) {
                        MessageUtils.showRes(getActivity(), R.string.save_img_succeed);
                    } else {
                        String prefix = getActivity().getResources().getString(R.string.img_save_to);
                        String msg = prefix;
                        MessageUtils.showText(getActivity(), msg);
                    }
                }
            }
        });
    }

    /**
     * These static helpers let the anonymous callbacks reach private members. Each one reads the
     * field at call time, so the view fields are null before onCreateView has run.
     */
    public static void doSaveImage(ImageDetailFragment fragment, String url) {
        fragment.saveImage(url);
    }

    public static String getUrl(ImageDetailFragment fragment) {
        return fragment.url;
    }

    public static ProgressBar getLoadingView(ImageDetailFragment fragment) {
        return fragment.loadingView;
    }

    public static SubsamplingScaleImageView getLongImageView(ImageDetailFragment fragment) {
        return fragment.longImageView;
    }

    public static PhotoViewAttacher getAttacher(ImageDetailFragment fragment) {
        return fragment.attacher;
    }

    public static PhotoView getPhotoView(ImageDetailFragment fragment) {
        return fragment.photoView;
    }

    /**
     * Only a dialog result of mode 1 saves the image, using the url read in onCreate.
     */
    private void showSaveDialog() {

        new ConfirmDialog().show(getActivity(), "是否保存图片？", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onResult(int mode) {
                if (mode == 1)
                    ImageDetailFragment.doSaveImage(ImageDetailFragment.this, url);
            }
        });

    }

    public static void promptSave(ImageDetailFragment fragment) {
        fragment.showSaveDialog();
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each load starts with the PhotoView visible and the long-image view hidden. The long
        // view is switched in only for tall remote images, and it can zoom up to scale 10.
        photoView.setVisibility(View.VISIBLE);
        longImageView.setVisibility(View.GONE);
        longImageView.setMaxScale(10);
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {          // 本地图片
            String uri = "file://" + url;
            ImageLoader.loadBitmap(getActivity(), uri).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    ImageDetailFragment.getPhotoView(ImageDetailFragment.this).setImageBitmap(bitmap);
                    PhotoViewAttacher attach = ImageDetailFragment.getAttacher(ImageDetailFragment.this);
                    // update is called after the bitmap is set, so the attacher adjusts to the new
                    // image size.
                    if (attach != null) {
                        attach.update();
                    }
                }
            });
        } else {
            // The progress bar appears only for remote loads. It is hidden again on success in
            // either branch and on each error.
            ImageDetailFragment.getLoadingView(ImageDetailFragment.this).setVisibility(View.VISIBLE);
            ImageLoader.loadBitmap(getActivity(), url).subscribe(new BitmapObserver<Bitmap>() {

                @Override
                public void onNext(@NonNull Bitmap bitmap) {
                    if (bitmap.getHeight() < MAX_BITMAP_HEIGHT) {
                        ImageDetailFragment.getPhotoView(ImageDetailFragment.this).setImageBitmap(bitmap);
                        ImageDetailFragment.getLoadingView(ImageDetailFragment.this).setVisibility(View.GONE);
                        PhotoViewAttacher attach = ImageDetailFragment.getAttacher(ImageDetailFragment.this);
                        if (attach != null) {
                            attach.update();
                        }
                    } else {  // 加载长图片
                        ImageDetailFragment.getPhotoView(ImageDetailFragment.this).setVisibility(View.GONE);
                        ImageDetailFragment.getLongImageView(ImageDetailFragment.this).setVisibility(View.VISIBLE);
                        // The long view is given a file path, so the image is downloaded to a file
                        // rather than reusing the bitmap already decoded.
                        Observable<File> pic = ImageLoader.downloadFile(getActivity(), ImageDetailFragment.getUrl(ImageDetailFragment.this));
                        pic.subscribe(new BitmapObserver<File>() {
                            @Override
                            public void onNext(File file) {
                                ImageDetailFragment.getLoadingView(ImageDetailFragment.this).setVisibility(View.GONE);
                                super.onNext(file);
                                //调整初始缩放
                                float initialScale = FileUtils.getImageScale(getActivity(), file.getAbsolutePath());
                                // The view opens at the scale from FileUtils.getImageScale, placed
                                // at point (0,0) with no rotation.
                                ImageDetailFragment.getLongImageView(ImageDetailFragment.this).setImage(
                                        ImageSource.uri(file.getAbsolutePath()),
                                        new ImageViewState(initialScale, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0)
                                );
                            }

                            @Override
                            public void onError(Throwable e) {
                                getActivity();
                                // On failure only the progress bar is hidden. The long view stays
                                // visible.
                                ImageDetailFragment.getLoadingView(ImageDetailFragment.this).setVisibility(View.GONE);
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {
                    getActivity();                                      // 图片加载失败
                    ImageDetailFragment.getLoadingView(ImageDetailFragment.this).setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // url is null when there are no arguments.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        photoView = (PhotoView) v.findViewById(R.id.image);
        longImageView = (SubsamplingScaleImageView) v.findViewById(R.id.sub_imageview);

        // The tap and long-press listeners are set on the PhotoView's attacher, so they respond to
        // gestures on the zoomable image.
        attacher = photoView.getAttacher();
        attacher.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (null != getActivity()) {
                    // A tap closes the whole host activity, not just this fragment. The tap is
                    // skipped once the fragment is detached.
                    getActivity().finish();
                }
            }
        });

        attacher.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                ImageDetailFragment.promptSave(ImageDetailFragment.this);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        // The long-image view needs its own long-press listener, because the attacher only handles
        // gestures on the PhotoView.
        longImageView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                ImageDetailFragment.promptSave(ImageDetailFragment.this);
                return false;
            }
        });


        // The progress bar is found before returning, so it exists by the time onActivityCreated
        // shows or hides it.
        loadingView = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the PhotoView's drawing cache each time the fragment pauses.
        photoView.destroyDrawingCache();

    }
}
