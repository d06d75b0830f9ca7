package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The news in two columns.
 */
public class DoubleColumnView extends BaseModuleView {

    public DoubleColumnView(Context context) {
        // Two cards a row, in fixed rows rather than one line sliding sideways.
        super(context, 2, false, CELL_CARD);
    }
}
