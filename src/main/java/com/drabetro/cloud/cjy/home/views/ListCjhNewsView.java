package com.drabetro.cloud.cjy.home.views;

import android.content.Context;

import com.drabetro.cloud.views.BaseModuleView;

/**
 * The platform's news, one a row, title beside picture.
 */
public class ListCjhNewsView extends BaseModuleView {

    public ListCjhNewsView(Context context) {
        // These cell settings are the same as CjyNewsListView and HotsView.
        super(context, 1, false, CELL_ROW);
    }
}
