package com.drabetro.cloud.cjy.home.views.hots;

import android.content.Context;

import com.drabetro.cloud.views.BaseModuleView;

/**
 * The hot news, one a row, title beside picture.
 */
public class HotsView extends BaseModuleView {

    public HotsView(Context context) {
        // These cell settings are the same as CjyNewsListView and ListCjhNewsView.
        super(context, 1, false, CELL_ROW);
    }
}
