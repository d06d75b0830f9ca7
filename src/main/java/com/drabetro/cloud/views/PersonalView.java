package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The service entries, four a row.
 */
public class PersonalView extends BaseModuleView {

    public PersonalView(Context context) {
        // Four icon cells a row, in fixed rows.
        super(context, 4, false, CELL_ICON);
    }
}
