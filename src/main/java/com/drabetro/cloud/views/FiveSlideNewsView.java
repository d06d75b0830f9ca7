package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.entities.NewItem;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.FiveSlideAdapter;

/**
 * The slider's items sliding sideways a page at a time, laid out by FiveSlideAdapter in the mode
 * of the slider's type (5 title at the bottom, 6 square, others the default).
 */
public class FiveSlideNewsView extends BaseModuleView {

    private final RecyclerView recyclerView;
    private int slidertype;

    public FiveSlideNewsView(Context context) {
        super(context, 1, false, CELL_CARD);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Snaps the scroll to a single item after each fling, so the line moves one page at a
        // time.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        container.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setSlider(NewItem.Slider slider) {
        // Set before super.setSlider, so showChildren finds the type if it runs from there. A null
        // slider counts as type 0, the default layout.
        slidertype = slider == null ? 0 : slider.getSlidertype();
        super.setSlider(slider);
    }

    @Override
    protected void showChildren() {
        BaseRecyclerAdapter<NewItem> adapter = createAdapter(slidertype);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is an index into lists, the same list the adapter was given.
                openChild(position);
            }
        });
        adapter.setData(getContext(), lists);
        // Setting the new adapter drops the holders made by the old one in the old mode.
        recyclerView.setAdapter(adapter);
    }

    /**
     * A new adapter for every slider, since FiveSlideAdapter reads its mode only when it creates
     * holders.
     */
    protected BaseRecyclerAdapter<NewItem> createAdapter(int slidertype) {
        FiveSlideAdapter adapter = new FiveSlideAdapter(getContext());
        adapter.setMode(slidertype);
        return adapter;
    }
}
