package com.drabetro.cloud.views;

import android.content.Context;

/**
 * A gallery of the module's pictures that slides sideways, two a screen.
 */
public class RotateGallerySlideView extends BaseModuleView {

    public RotateGallerySlideView(Context context) {
        super(context, 2, true, CELL_CARD);
    }
}
