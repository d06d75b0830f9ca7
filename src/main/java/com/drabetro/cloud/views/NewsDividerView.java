/*
 * Draws a full-width grey band of fixed height between parts of the feed.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;

import com.cj.yun.yingshan.R;

/**
 * A grey band between two parts of the feed.
 */
public class NewsDividerView extends View {

    public NewsDividerView(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.color_7fc9c9c9));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec through getDefaultSize, but the height is always the
        // 10dp dimension, whatever the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP));
    }
}
