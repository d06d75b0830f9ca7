/*
 * Shows one ranked news item per row, each row led by its rank number.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

/**
 * The hot news ranking: one a row, each led by its rank number.
 */
public class HotRanksView extends BaseModuleView {

    public HotRanksView(Context context) {
        super(context, 1, false, CELL_ROW);
    }

    @Override
    protected View createCell(int position, NewItem child) {
        LinearLayout cell = (LinearLayout) super.createCell(position, child);
        TextView rank = createText(16);
        // The rank is position + 1, so the first child shows 1.
        rank.setText(String.valueOf(position + 1));
        // Inserted at index 0, so the number comes before the cell's other views.
        cell.addView(rank, 0);
        return cell;
    }
}
