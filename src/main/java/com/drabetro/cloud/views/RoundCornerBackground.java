package com.drabetro.cloud.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A filled rectangle with rounded corners and a stroke on the sides whose flag is set; the flags
 * and the eight radii are in the order left, top, right, bottom. The two unnamed ints are not
 * used: the one caller passes 0 for both.
 */
public class RoundCornerBackground extends Drawable {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int strokeWidth;
    private final float[] radii;
    /**
     * Four flags: left, top, right, bottom. radii must hold eight values, as addRoundRect
     * requires.
     */
    private final boolean[] sides;

    public RoundCornerBackground(int strokeWidth, int strokeColor, int unused1, int unused2, int fillColor, float[] radii, boolean[] sides) {
        this.strokeWidth = strokeWidth;
        this.radii = radii;
        this.sides = sides;
        fillPaint.setColor(fillColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        Path fill = new Path();
        fill.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.drawPath(fill, fillPaint);
        // A side without stroke is pushed out of the bounds, so that only the others are drawn.
        float half = strokeWidth / 2f;
        // A drawn side is inset by half the stroke, so the whole line falls inside the bounds. A
        // side not drawn moves out by a full width, so the clip hides it. For example, with width
        // 2 and left off, the left edge is at -2 and its line spans -3 to -1.
        RectF line = new RectF(bounds.left + (sides[0] ? half : -strokeWidth), bounds.top + (sides[1] ? half : -strokeWidth),
                bounds.right - (sides[2] ? half : -strokeWidth), bounds.bottom - (sides[3] ? half : -strokeWidth));
        Path stroke = new Path();
        stroke.addRoundRect(line, radii, Path.Direction.CW);
        canvas.save();
        // The clip cuts away the pushed-out sides. save and restore keep the clip from reaching
        // later drawing.
        canvas.clipRect(bounds);
        canvas.drawPath(stroke, strokePaint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because the rounded corners leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
