package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The channel icons, five a row.
 */
public class IconChannelNewModuleView extends BaseModuleView {

    public IconChannelNewModuleView(Context context) {
        // Five icons a row, in fixed rows, not one sliding line.
        super(context, 5, false, CELL_ICON);
    }
}
