package com.drabetro.cloud.cjy.view;

import android.content.Context;

import com.drabetro.cloud.views.BaseModuleView;

/**
 * The module's photos rolling sideways, two a screen.
 */
public class PhotoRollingView extends BaseModuleView {

    public PhotoRollingView(Context context) {
        // true makes the row roll sideways, with two cards filling a screen.
        super(context, 2, true, CELL_CARD);
    }
}
