package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The welfare offers, two a row.
 */
public class WelfareModuleView extends BaseModuleView {

    public WelfareModuleView(Context context) {
        // Two cards a row, in fixed rows.
        super(context, 2, false, CELL_CARD);
    }
}
