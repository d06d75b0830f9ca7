/*
 * Checks that the category grid, measured the way a scrolling parent measures it, lays out one
 * cell for each entry of the category string array, and that the last cell shows the last string.
 */
package com.drabetro.cloud.politics.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View.MeasureSpec;
import android.widget.GridView;
import android.widget.TextView;

import com.cj.yun.yingshan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryViewTest {

    @Test
    public void gridShowsEveryCategoryWhenHeightIsUnbounded() {
        Context context = RuntimeEnvironment.getApplication();
        CategoryView view = new CategoryView(context, null);
        // A scrolling parent measures its child with no height limit.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Layout uses the measured height, so a grid that measured itself too short under the
        // unbounded spec would lay out fewer children and fail the count check.
        view.layout(0, 0, 1080, view.getMeasuredHeight());

        GridView grid = view.findViewById(com.wondertek.cj_yun.R.id.ask_category_grid);
        String[] categories = context.getResources().getStringArray(R.array.ask_politics_categories);
        assertEquals(categories.length, grid.getChildCount());
        TextView last = (TextView) grid.getChildAt(categories.length - 1);
        assertEquals(categories[categories.length - 1], last.getText().toString());
    }
}
