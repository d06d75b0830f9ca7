package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The 24-hour hot news titles, one a row.
 */
public class TwentyFourHotNewsView extends BaseModuleView {

    public TwentyFourHotNewsView(Context context) {
        // One text cell a row, in fixed rows.
        super(context, 1, false, CELL_TEXT);
    }
}
