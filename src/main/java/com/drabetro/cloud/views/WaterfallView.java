package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A waterfall of two columns that grow on their own (child i goes to column i % 2), so cells of
 * unequal height do not line up in rows.
 */
public class WaterfallView extends BaseModuleView {

    public WaterfallView(Context context) {
        super(context, 2, false, CELL_CARD);
    }

    @Override
    protected void addCell(int position, View cell) {
        // The first cell builds the columns, equal in width, and later cells find them there. For
        // example, position 5 goes to column 1.
        if (container.getChildCount() == 0) {
            container.setOrientation(HORIZONTAL);
            for (int i = 0; i < columns; i++) {
                LinearLayout column = new LinearLayout(getContext());
                column.setOrientation(VERTICAL);
                container.addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        ((LinearLayout) container.getChildAt(position % columns)).addView(cell);
    }
}
