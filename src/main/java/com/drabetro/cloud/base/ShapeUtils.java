/*
 * Builds a filled rectangle drawable with rounded corners, the radius in pixels; each call returns
 * a new drawable, so callers can change theirs alone.
 */
package com.drabetro.cloud.base;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ShapeUtils {

    public static Drawable createRectangleGradientDrawable(int cornerPx, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerPx);
        drawable.setColor(color);
        return drawable;
    }
}
