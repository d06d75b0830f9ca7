package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The activities, one big picture a row.
 */
public class ActivityModuleView extends BaseModuleView {

    public ActivityModuleView(Context context) {
        // One column in fixed rows, picture above title.
        super(context, 1, false, CELL_CARD);
    }
}
