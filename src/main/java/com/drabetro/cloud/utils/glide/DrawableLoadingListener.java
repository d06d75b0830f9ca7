/*
 * Callbacks for GlideImageLoader.displayImage: started before the request, then either complete
 * with the drawable or failed with a reason text.
 */
package com.drabetro.cloud.utils.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface DrawableLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, String failReason);

    void onLoadingComplete(String imageUri, View view, Drawable loadedImage);
}
