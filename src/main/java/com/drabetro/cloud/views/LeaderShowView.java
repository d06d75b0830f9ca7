package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The leaders' photos and names, four a row.
 */
public class LeaderShowView extends BaseModuleView {

    public LeaderShowView(Context context) {
        // Four icon cells a row, in fixed rows, not one sliding line.
        super(context, 4, false, CELL_ICON);
    }
}
