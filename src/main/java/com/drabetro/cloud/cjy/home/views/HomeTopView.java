package com.drabetro.cloud.cjy.home.views;

import android.content.Context;

import com.drabetro.cloud.views.BaseModuleView;

/**
 * The top news titles, one a row.
 */
public class HomeTopView extends BaseModuleView {

    public HomeTopView(Context context) {
        // These are text cells only, so the titles show without pictures.
        super(context, 1, false, CELL_TEXT);
    }
}
