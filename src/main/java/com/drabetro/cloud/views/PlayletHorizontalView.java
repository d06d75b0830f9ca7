/*
 * Puts a RecyclerView in the module's container and fills it from the item's sketch_extends albums
 * through one AlbumListAdapter made in the constructor. createLayoutManager decides the
 * arrangement, so a subclass can change the layout and keep the same data path.
 */
package com.drabetro.cloud.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.AlbumListAdapter;

/**
 * The sketch module's playlet albums (AlbumListAdapter) in one line that slides sideways.
 */
public class PlayletHorizontalView extends BaseModuleView {

    /**
     * Created once and reused for every bind; only its data is replaced.
     */
    private final AlbumListAdapter adapter;

    public PlayletHorizontalView(Context context) {
        super(context, 1, false, CELL_CARD);
        RecyclerView albumsView = new RecyclerView(context);
        albumsView.setLayoutManager(createLayoutManager());
        // Turns off the list's nested scrolling so that it does not take part in the scrolling of
        // the enclosing views.
        albumsView.setNestedScrollingEnabled(false);
        adapter = new AlbumListAdapter(context);
        albumsView.setAdapter(adapter);
        container.addView(albumsView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Called from the constructor, so an override must not rely on its own fields;
     * PlayletVerticalView returns a three-column grid.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * Shows the title and the albums of item's sketch_extends; the feed's list is not used.
     */
    public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
        // Sets whether the module's header is shown, from the item.
        setIsHeaderShow(item);
        List<NewsDetailEntity.AlbumInfo> albums = item.getSketch_extends().getAlbums();
        // A null album list becomes an empty one, so the adapter is cleared instead of keeping the
        // previous item's albums.
        adapter.setData(albums == null ? new ArrayList<NewsDetailEntity.AlbumInfo>() : albums);
    }
}
