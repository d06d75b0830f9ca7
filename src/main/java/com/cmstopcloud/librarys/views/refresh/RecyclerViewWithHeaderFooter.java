/*
 * RecyclerView subclass holding the holder types its adapters use. Only the constructor used for
 * XML inflation exists, so the view is built from layouts.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of news lists.
 */
public class RecyclerViewWithHeaderFooter extends RecyclerView {

    public RecyclerViewWithHeaderFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A holder that binds its item itself.
     */
    public static class ItemViewHolder extends ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing here; subclasses override it to bind the item at position.
         */
        public void bindItem(int position) {
        }
    }
}
