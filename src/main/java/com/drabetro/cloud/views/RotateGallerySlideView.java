package com.drabetro.cloud.views;

import android.content.Context;

import com.drabetro.cloud.entities.NewItem;

/**
 * A gallery of the module's pictures that slides sideways, two a screen.
 */
public class RotateGallerySlideView extends BaseModuleView {

    public RotateGallerySlideView(Context context) {
        super(context, 2, true, CELL_CARD);
    }

    @Override
    public void setData(NewItem item) {
        setIsHeaderShow(item);
        // Only the header and the slider are set here. super.setData is not called.
        setSlider(item.getSlider());
    }
}
