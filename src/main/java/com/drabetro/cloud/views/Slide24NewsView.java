package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The 24-hour news titles sliding sideways, two a screen.
 */
public class Slide24NewsView extends BaseModuleView {

    public Slide24NewsView(Context context) {
        // Two text cells a screen, sliding sideways.
        super(context, 2, true, CELL_TEXT);
    }
}
