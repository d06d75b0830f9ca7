package com.drabetro.cloud.cjy.home.views;

import android.content.Context;

import com.drabetro.cloud.views.BaseModuleView;

/**
 * The menu entries, three a row.
 */
public class CjhMenusView extends BaseModuleView {

    public CjhMenusView(Context context) {
        // Three columns of icon cells. false keeps them in rows, unlike the sideways-rolling
        // PhotoRollingView.
        super(context, 3, false, CELL_ICON);
    }
}
