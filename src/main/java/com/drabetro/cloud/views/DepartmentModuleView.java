package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The departments' icons, four a row.
 */
public class DepartmentModuleView extends BaseModuleView {

    public DepartmentModuleView(Context context) {
        // Four columns in fixed rows, small icon above title.
        super(context, 4, false, CELL_ICON);
    }
}
