/*
 * Static helpers over the Universal Image Loader singleton: plain display, display after showing a
 * placeholder, and display of an icon tinted from a colour string.
 */
package com.drabetro.cloud.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoadUtils {

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes, DisplayImageOptions options) {
        // The placeholder is set first so the view shows it at once, before the load starts.
        imageView.setImageResource(placeholderRes);
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * Shows an icon, tinted with iconColor (such as "#DA1D22") when one is given.
     */
    public static void displayIcon(String icon, ImageView imageView, String iconColor, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(icon, imageView, options);
        if (!TextUtils.isEmpty(iconColor)) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read; the
            // filter stays on the view for any later image too.
            imageView.setColorFilter(Color.parseColor(iconColor));
        }
    }
}
