/*
 * Builds a photo pager with the current photo's title shown under it. setData passes the item's
 * slider to the base class. showChildren rebuilds the pages from lists, the list that every path
 * here shares. A page-change listener keeps the title and the loop in step. childAt turns a pager
 * page into an index in lists for the click handlers, the title and the listener.
 */
package com.drabetro.cloud.cjy.home.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.BaseModuleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.LoopImagePagerAdapter;

/**
 * A carousel of the module's photos (LoopImagePagerAdapter) with the title of the photo shown.
 * With several photos it loops: pages 0 and size + 1 mirror the last and the first photo.
 */
public class ListSlideNewsView extends BaseModuleView {

    private final ViewPager pager;
    private final TextView titleView;

    /**
     * The pager is added to the container before the title text, so the title follows it.
     */
    public ListSlideNewsView(Context context) {
        super(context, 1, false, CELL_CARD);
        pager = new ViewPager(context);
        container.addView(pager, LayoutParams.MATCH_PARENT, dimen(R.dimen.DIMEN_180DP));
        titleView = createText(14);
        container.addView(titleView);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Each selected page, mirror pages included, updates the title through the same
                // page-to-index mapping.
                showPage(page);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once a swipe onto a mirror page settles, jump silently to the page it mirrors.
                int page = pager.getCurrentItem();
                // With one photo or none there are no mirror pages, so there is nothing to jump
                // from.
                if (state == ViewPager.SCROLL_STATE_IDLE && lists.size() > 1) {
                    if (page == 0) {
                        // Page 0 mirrors the last photo, whose real page is size. With three
                        // photos, page 0 jumps to page 3.
                        pager.setCurrentItem(lists.size(), false);
                    } else if (page == lists.size() + 1) {
                        // The page after the last photo mirrors the first photo at page 1. With
                        // three photos, page 4 jumps to page 1.
                        pager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    @Override
    public void setData(NewItem item) {
        // The header visibility is set from the item before its slider is handed on.
        setIsHeaderShow(item);
        setSlider(item.getSlider());
    }

    @Override
    protected void showChildren() {
        // The two mirror pages are added only when there is more than one photo. Three photos give
        // five pages, one photo gives one page and none gives zero.
        int count = lists.size() > 1 ? lists.size() + 2 : lists.size();
        List<ImageView> pages = new ArrayList<>();
        for (int page = 0; page < count; page++) {
            // The position is computed from the page, so a tap on a mirror page opens the photo
            // that the page shows.
            final int position = childAt(page);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChild(position);
                }
            });
            pages.add(image);
        }
        pager.setAdapter(new LoopImagePagerAdapter(pages, lists, ImageLoader.getInstance()));
        // Start on page 1, the real first photo, when mirrors exist. With zero pages or one page,
        // start on page 0.
        int first = count > 1 ? 1 : 0;
        pager.setCurrentItem(first, false);
        // The title is set here as well as in the listener, so it is right even when no page
        // change is reported.
        showPage(first);
    }

    /**
     * Turns a pager page into an index in lists. With n > 1 photos it shifts by one and wraps, so
     * for n = 3 the pages 0 to 4 give 2, 0, 1, 2, 0. With one photo or none, the page is the
     * index.
     */
    protected int childAt(int page) {
        return lists.size() > 1 ? (page + lists.size() - 1) % lists.size() : page;
    }

    protected void showPage(int page) {
        // An empty list clears the title instead of indexing into it.
        titleView.setText(lists.isEmpty() ? null : lists.get(childAt(page)).getTitle());
    }
}
