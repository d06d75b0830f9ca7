package com.drabetro.cloud.views;

import android.content.Context;

/**
 * One big photo a row.
 */
public class OnePhotoView extends BaseModuleView {

    public OnePhotoView(Context context) {
        // One card a row, in fixed rows.
        super(context, 1, false, CELL_CARD);
    }
}
