/*
 * Adds a row of circle indicators to the inherited carousel's container, one circle per child.
 * showChildren rebuilds the circles before the inherited children are built. showPage recolours
 * every circle after the inherited page change: the theme colour for the circle whose index equals
 * childAt(page), and the other colour for the rest.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.cjy.home.views.ListSlideNewsView;

/**
 * The photo carousel with a row of circles under it, one a photo, the current one in the theme
 * colour.
 */
public class BottomCircleSlideView extends ListSlideNewsView {

    private final LinearLayout circles;

    public BottomCircleSlideView(Context context) {
        super(context);
        circles = new LinearLayout(context);
        circles.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(circles, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void showChildren() {
        circles.removeAllViews();
        // Each circle is size by size pixels, with half that as margin on every side; at 14 px the
        // centres sit 28 px apart.
        int size = dimen(R.dimen.DIMEN_7DP);
        for (int i = 0; i < lists.size(); i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            circles.addView(new View(getContext()), params);
        }
        // The circles are rebuilt before the inherited call, so their count already matches lists
        // when it runs.
        super.showChildren();
    }

    @Override
    protected void showPage(int page) {
        super.showPage(page);
        for (int i = 0; i < circles.getChildCount(); i++) {
            // A new oval drawable is made for each circle on each page change, so no two circles
            // share one drawable's colour.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(getResources().getColor(i == childAt(page) ? R.color.theme_color : R.color.color_7fc9c9c9));
            circles.getChildAt(i).setBackground(circle);
        }
    }
}
