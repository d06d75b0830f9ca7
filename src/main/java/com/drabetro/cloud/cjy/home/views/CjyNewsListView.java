package com.drabetro.cloud.cjy.home.views;

import android.content.Context;

import com.drabetro.cloud.views.BaseModuleView;

/**
 * A news list, one a row, title beside picture.
 */
public class CjyNewsListView extends BaseModuleView {

    public CjyNewsListView(Context context) {
        // These cell settings are the same as ListCjhNewsView and HotsView; only the module type
        // differs.
        super(context, 1, false, CELL_ROW);
    }
}
