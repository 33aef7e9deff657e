/*
 * Fills a LinearLayout with a stacked column of image views, one per URL in list order, and hands
 * each view and its URL to ImageLoader.
 */
package com.shared.core.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.update.ImageLoader;

import java.util.List;

public class ImageListLoader {

    /**
     * Replaces the layout's children with one full-width image per URL, each keeping its aspect
     * ratio.
     */
    public static void load(Context context, List<String> urls, LinearLayout layout) {
        layout.removeAllViews();
        // The old children are already gone, so a null list leaves the layout empty, as an empty
        // list does.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            layout.addView(imageView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageLoader.loadImage(context, imageView, url);
        }
    }
}
