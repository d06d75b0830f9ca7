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

    /**
     * A slider item keeps its slides under its slider, as FiveSlideNewsView reads them.
     */
    @Override
    public void setData(NewItem item) {
        setIsHeaderShow(item);
        setChildren(item.getSlider() == null ? null : item.getSlider().getLists());
    }
}
