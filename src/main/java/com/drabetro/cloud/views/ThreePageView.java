package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The module's pictures sliding sideways, three a screen.
 */
public class ThreePageView extends BaseModuleView {

    public ThreePageView(Context context) {
        // Three cards a screen, sliding sideways.
        super(context, 3, true, CELL_CARD);
    }
}
