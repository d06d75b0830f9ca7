package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The media's icons, four a row.
 */
public class CtmediaIconView extends BaseModuleView {

    public CtmediaIconView(Context context) {
        // Four columns in fixed rows, small icon above title.
        super(context, 4, false, CELL_ICON);
    }
}
