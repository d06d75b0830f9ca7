package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The mall's goods, three a row.
 */
public class AppMallGoodsView extends BaseModuleView {

    public AppMallGoodsView(Context context) {
        // Three columns in fixed rows, picture above title.
        super(context, 3, false, CELL_CARD);
    }
}
