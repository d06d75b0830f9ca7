package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The channel icons in one line that slides sideways, five a screen.
 */
public class IconChannelModuleView extends BaseModuleView {

    public IconChannelModuleView(Context context) {
        // Five icons a screen in one line that slides sideways.
        super(context, 5, true, CELL_ICON);
    }
}
