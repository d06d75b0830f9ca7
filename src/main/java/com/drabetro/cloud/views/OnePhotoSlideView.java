package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The module's pictures sliding sideways, one a screen.
 */
public class OnePhotoSlideView extends BaseModuleView {

    public OnePhotoSlideView(Context context) {
        // One card a screen, sliding sideways.
        super(context, 1, true, CELL_CARD);
    }
}
