package com.drabetro.cloud.views;

import android.content.Context;

/**
 * Several icons in one line that slides sideways, four a screen.
 */
public class OneLineSeveralView extends BaseModuleView {

    public OneLineSeveralView(Context context) {
        // Four icons a screen in one line that slides sideways.
        super(context, 4, true, CELL_ICON);
    }
}
