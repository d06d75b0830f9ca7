package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.base.TemplateManager;

/**
 * The search bar of the home header, a rounded field with a hint, styled for the header behind it.
 */
public class TopSearchViewFive extends LinearLayout {
    private final TextView hintView;

    public TopSearchViewFive(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        hintView = new TextView(context);
        hintView.setText(R.string.search_hint);
        hintView.setTextSize(13);
        int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_12DP);
        setPadding(padding, 0, padding, 0);
        addView(hintView);
        // Styled once here. Nothing here follows header changes, so refreshStyle must be called
        // again when the header's background changes.
        refreshStyle();
    }

    /**
     * Grey on a white header, translucent white on a coloured one.
     */
    public void refreshStyle() {
        boolean white = TemplateManager.isHeaderBgWhite(getContext());
        int corner = getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP);
        // 0xFFF0F0F0 is opaque light grey. 0x33FFFFFF is white at alpha 0x33, about 20%, so the
        // header's colour shows through.
        setBackground(ShapeUtils.createRectangleGradientDrawable(corner, white ? 0xFFF0F0F0 : 0x33FFFFFF));
        hintView.setTextColor(white ? getResources().getColor(R.color.color_999999) : Color.WHITE);
    }
}
