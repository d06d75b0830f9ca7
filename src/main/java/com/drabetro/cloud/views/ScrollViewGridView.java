package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that shows all its rows inside a scrolling parent instead of scrolling on its own.
 */
public class ScrollViewGridView extends GridView {

    public ScrollViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A scrolling parent gives no height limit, where a GridView would show one row only: ask for all rows.
        int allRows = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is the largest size that fits beside the spec's mode bits. AT_MOST lets
        // the grid take the height of all its rows.
        super.onMeasure(widthMeasureSpec, allRows);
    }
}
