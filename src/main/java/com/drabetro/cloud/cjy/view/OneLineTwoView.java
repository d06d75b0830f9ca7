/*
 * Keeps BaseModuleView's layout but builds every cell through one OneLineTwoAdapter instead of the
 * base cell.
 */
package com.drabetro.cloud.cjy.view;

import android.content.Context;
import android.view.View;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.BaseModuleView;

/**
 * Two icons a row, each cell made and sized by OneLineTwoAdapter.
 */
public class OneLineTwoView extends BaseModuleView {

    private final OneLineTwoAdapter adapter = new OneLineTwoAdapter();

    public OneLineTwoView(Context context) {
        super(context, 2, false, CELL_ICON);
    }

    @Override
    protected void showChildren() {
        // The adapter must hold the current lists before super.showChildren runs, because
        // createCell reads its cells from the adapter.
        adapter.setData(getContext(), lists);
        super.showChildren();
    }

    @Override
    protected View createCell(int position, NewItem child) {
        // The child argument goes unused because the adapter looks the item up by position.
        // Passing null means no view is reused.
        return adapter.getView(position, null, container);
    }
}
