package com.drabetro.cloud.views;

import android.content.Context;

import com.drabetro.cloud.entities.NewItem;

/**
 * The short videos in one line that slides sideways, three a screen, and follows the feed's
 * scrolling.
 */
public class HorizontalShortModuleView extends BaseModuleView {

    public HorizontalShortModuleView(Context context) {
        // Three cards a screen in one line that slides sideways.
        super(context, 3, true, CELL_CARD);
    }

    /**
     * The title shows only while the item's top area is visible; the feed turns it off.
     */
    @Override
    protected boolean isHeaderShown(NewItem item) {
        // Both must hold: the feed's top flag and the base class's own rule.
        return item.isTopVisible() && super.isHeaderShown(item);
    }

    /**
     * Slides the line sideways by the distance dy the feed scrolled; the second value is not used.
     */
    public void onParentScrolled(int dy, int dx) {
        scroller.scrollBy(dy, 0);
    }
}
