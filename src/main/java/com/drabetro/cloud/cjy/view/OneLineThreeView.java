/*
 * Only passes its column count, flag and cell kind to BaseModuleView; it inherits all of its
 * layout.
 */
package com.drabetro.cloud.cjy.view;

import android.content.Context;

import com.drabetro.cloud.views.BaseModuleView;

/**
 * Three pictures a row.
 */
public class OneLineThreeView extends BaseModuleView {

    public OneLineThreeView(Context context) {
        super(context, 3, false, CELL_CARD);
    }
}
