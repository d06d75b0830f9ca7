/*
 * Passes the base module four columns of CELL_CARD cells, with the flag false.
 */
package com.drabetro.cloud.views;

import android.content.Context;

/**
 * Four pictures a row.
 */
public class OneLineFourView extends BaseModuleView {

    public OneLineFourView(Context context) {
        super(context, 4, false, CELL_CARD);
    }
}
