/*
 * Base adapter for RecyclerViewWithHeaderFooter lists. It holds the items and the context, and it
 * forwards holder creation and binding to the subclass's onCreateItemViewHolder and
 * onBindItemViewHolder.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a RecyclerViewWithHeaderFooter over a list of items.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewWithHeaderFooter.ItemViewHolder> {
    protected Context context;
    protected List<T> items = new ArrayList<>();

    /**
     * The context is fixed for the adapter's life; setData does not change it.
     */
    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference and redraws every row; a null list makes getItemCount throw.
     */
    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts only the items, adding no rows for a header or footer.
        return items.size();
    }

    @Override
    public RecyclerViewWithHeaderFooter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    public abstract RecyclerViewWithHeaderFooter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position);
}
