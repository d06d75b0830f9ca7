package com.drabetro.cloud.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;

import java.util.Collections;

/**
 * The header of a module in the feed: its title, and a "more" entry when the module has a page of
 * its own (its url).
 */
public class ModuleHeaderView extends LinearLayout {

    private final TextView titleView;
    private final TextView moreView;

    public ModuleHeaderView(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(getResources().getColor(R.color.color_222222));
        // Width 0 with weight 1 gives the title all the width left, which pushes "more" to the
        // end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreView = new TextView(context);
        moreView.setText(R.string.more);
        moreView.setTextColor(getResources().getColor(R.color.color_999999));
        addView(moreView);
    }

    public void setData(final NewItem item) {
        titleView.setText(item.getTitle());
        // An item without a url gets no "more" entry.
        moreView.setVisibility(TextUtils.isEmpty(item.getUrl()) ? GONE : VISIBLE);
        // A new listener is set on each bind, so a reused header opens the item it shows now.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openMore(getContext(), item);
            }
        });
    }

    /**
     * Opens the module's more page, its url, in the web page screen.
     */
    public static void openMore(Context context, NewItem item) {
        // The item goes in as a one-item list, opened at index 0.
        ActivityUtils.startNewsDetailActivity(context, 0, Collections.singletonList(item));
    }
}
