/*
 * Keeps FiveSlideNewsView's slider as it is and changes only the adapter that the slider uses for
 * its items.
 */
package com.drabetro.cloud.cjy.home.views;

import android.content.Context;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.FiveSlideNewsView;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.CardSlideAdapter;

/**
 * The home slider: the slider's items as cards (CardSlideAdapter) sliding sideways.
 */
public class HomeSlideView extends FiveSlideNewsView {

    public HomeSlideView(Context context) {
        super(context);
    }

    /**
     * The slidertype argument is ignored, so every slider type gets the same card adapter.
     */
    @Override
    protected BaseRecyclerAdapter<NewItem> createAdapter(int slidertype) {
        return new CardSlideAdapter(getContext());
    }
}
