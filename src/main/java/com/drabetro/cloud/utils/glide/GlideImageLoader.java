/*
 * Wraps Glide for one context: with and getInstance each make a new loader holding that context,
 * and each load call starts a Glide request into an ImageView. loadImage adds a colour tint on top
 * of load. displayImage uses its own target, which sets the drawable itself and reports start,
 * success and failure to a DrawableLoadingListener.
 */
package com.drabetro.cloud.utils.glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageLoader {
    private final Context context;

    private GlideImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns a new loader on every call; no instance is cached.
     */
    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    /**
     * Same as with: a new loader for the given context.
     */
    public static GlideImageLoader getInstance(Context context) {
        return new GlideImageLoader(context);
    }

    public void load(String url, ImageView imageView, RequestOptions options) {
        // Glide.with scopes the request to the stored context.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Loads an icon, tinted with iconColor (such as "#DA1D22") when one is given.
     */
    public void loadImage(String icon, ImageView imageView, String iconColor, RequestOptions options) {
        load(icon, imageView, options);
        // The tint is set right after the load starts and stays on the view; Color.parseColor
        // throws IllegalArgumentException on an unreadable string.
        if (!TextUtils.isEmpty(iconColor)) {
            imageView.setColorFilter(Color.parseColor(iconColor));
        }
    }

    /**
     * This request uses the context argument, not the loader's own.
     */
    public void displayImage(Context context, String url, ImageView imageView, RequestOptions options, final DrawableLoadingListener listener) {
        // The start is reported synchronously, before Glide is even asked, and the listener is
        // called directly, so it must be non-null.
        listener.onLoadingStarted(url, imageView);
        // A null options falls back to default RequestOptions.
        Glide.with(context).load(url).apply(options == null ? new RequestOptions() : options)
                .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // A custom target replaces Glide's own ImageView handling, so the drawable
                        // must be set here before completion is reported.
                        getView().setImageDrawable(resource);
                        listener.onLoadingComplete(url, getView(), resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Every failure is reported with the same reason text, and errorDrawable
                        // is not put on the view.
                        listener.onLoadingFailed(url, getView(), "load failed");
                    }

                    // Clearing leaves the view's drawable in place.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
