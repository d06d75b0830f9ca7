/*
 * Passes the base module four columns of CELL_ICON cells, with the flag false.
 */
package com.drabetro.cloud.views;

import android.content.Context;

/**
 * Four icons a row.
 */
public class FourIconsView extends BaseModuleView {

    public FourIconsView(Context context) {
        super(context, 4, false, CELL_ICON);
    }
}
