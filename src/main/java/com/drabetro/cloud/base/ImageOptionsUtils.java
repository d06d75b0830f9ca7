/*
 * Builds image-loading options for Glide and the universal image loader. The Glide and list
 * options show the default background drawable while loading and on failure; getOptions uses the
 * drawable it is given.
 */
package com.drabetro.cloud.base;

import android.content.res.Resources;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cj.yun.yingshan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Image options; the int of the list and Glide options is the corner radius in dp.
 */
public class ImageOptionsUtils {

    private static int px(int dp) {
        // Converts dp with the system density, rounded and never below 1: at density 3, 4 dp gives
        // 12 px, and 0 dp gives 1 px.
        return Math.max(1, Math.round(dp * Resources.getSystem().getDisplayMetrics().density));
    }

    public static RequestOptions getGlideOptions(int cornerDp) {
        return new RequestOptions().placeholder(R.drawable.loading_top_default_bg)
                .error(R.drawable.loading_top_default_bg).transform(new RoundedCorners(px(cornerDp)));
    }

    public static DisplayImageOptions getListOptions(int cornerDp) {
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_top_default_bg)
                .showImageForEmptyUri(R.drawable.loading_top_default_bg).showImageOnFail(R.drawable.loading_top_default_bg)
                .displayer(new RoundedBitmapDisplayer(px(cornerDp))).build();
    }

    public static DisplayImageOptions getOptions(int drawableRes) {
        // No rounding here; the one drawable shows while loading, for an empty uri and on failure.
        return new DisplayImageOptions.Builder().showImageOnLoading(drawableRes)
                .showImageForEmptyUri(drawableRes).showImageOnFail(drawableRes).build();
    }
}
