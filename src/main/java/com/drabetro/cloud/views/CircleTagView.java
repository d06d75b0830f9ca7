package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.entities.NewItem;

/**
 * The tags in one line that slides sideways, four a screen, each in a round-ended frame.
 */
public class CircleTagView extends BaseModuleView {

    public CircleTagView(Context context) {
        // Four a screen width in a single scrolling row, title only.
        super(context, 4, true, CELL_TEXT);
    }

    @Override
    protected View createCell(int position, NewItem child) {
        View cell = super.createCell(position, child);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(dimen(R.dimen.DIMEN_15DP));
        // The stroke is half of DIMEN_2DP with integer division, so 3 px gives 1 px.
        frame.setStroke(dimen(R.dimen.DIMEN_2DP) / 2, getResources().getColor(R.color.theme_color));
        cell.setBackground(frame);
        return cell;
    }
}
