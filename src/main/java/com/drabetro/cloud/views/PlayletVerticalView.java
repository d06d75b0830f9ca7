package com.drabetro.cloud.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The sketch module's playlet albums in rows of three, as AlbumListAdapter sizes them.
 */
public class PlayletVerticalView extends PlayletHorizontalView {

    public PlayletVerticalView(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three spans a row with the same adapter, so the cells keep AlbumListAdapter's sizing.
        return new GridLayoutManager(getContext(), 3);
    }
}
