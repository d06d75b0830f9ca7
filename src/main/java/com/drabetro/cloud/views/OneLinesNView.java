package com.drabetro.cloud.views;

import android.content.Context;

import com.drabetro.cloud.entities.NewItem;

/**
 * N pictures a row, N being the module's line number (getLinenum(), at least one).
 */
public class OneLinesNView extends BaseModuleView {

    public OneLinesNView(Context context) {
        super(context, 1, false, CELL_CARD);
    }

    @Override
    public void setData(NewItem item) {
        // Set before super.setData builds the cells. A line number of 0 or less gives one column.
        columns = Math.max(1, item.getLinenum());
        super.setData(item);
    }
}
