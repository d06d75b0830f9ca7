package com.drabetro.cloud.views;

import android.content.Context;

import com.drabetro.cloud.entities.NewItem;

/**
 * A special's or the big news' items in one line that slides sideways. The mode picks the layout:
 * 1 one big picture a screen, 2 one title beside its picture a screen, 0 two pictures a screen.
 */
public class HorizontalSpecialModuleView extends HorizontalShortModuleView {

    public HorizontalSpecialModuleView(Context context) {
        super(context);
    }

    public void setData(NewItem item, int mode) {
        // Mode 0 gives two columns; modes 1 and 2 give one.
        columns = mode == 0 ? 2 : 1;
        cellType = mode == 2 ? CELL_ROW : CELL_CARD;
        // columns and cellType are set before setData, so the cells are built in this mode's
        // layout.
        setData(item);
    }
}
