package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The departments' icons sliding sideways, four a screen.
 */
public class DepartmentSlideView extends BaseModuleView {

    public DepartmentSlideView(Context context) {
        // One sideways-scrolling row, each cell a quarter of the screen wide.
        super(context, 4, true, CELL_ICON);
    }
}
