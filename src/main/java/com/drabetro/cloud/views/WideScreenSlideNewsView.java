package com.drabetro.cloud.views;

import android.content.Context;

import com.drabetro.cloud.entities.NewItem;

import app.ui.adapter.BaseRecyclerAdapter;

/**
 * The slider in widescreen pictures, FiveSlideAdapter's mode 4, whatever the slider's type.
 */
public class WideScreenSlideNewsView extends FiveSlideNewsView {

    public WideScreenSlideNewsView(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerAdapter<NewItem> createAdapter(int slidertype) {
        // The slider's type is dropped in favour of mode 4, so every slider here gets the
        // widescreen layout.
        return super.createAdapter(4);
    }
}
